package app.handlers

import android.content.Intent

/** Takes an intent that is handed on to it. */
fun interface IntentHandler {
    fun handle(intent: Intent)
}
