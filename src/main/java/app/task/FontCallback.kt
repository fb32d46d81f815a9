package app.task

import android.graphics.Typeface

/** Receives a typeface once it is loaded. */
fun interface FontCallback {
    fun onTypefaceLoaded(typeface: Typeface)
}
