/*
 * Checks nothing; it prints the app class, the launched activity, the loaded page and the text of
 * any update dialog, so a run shows the start screen. The url extra comes from a system property
 * and is null when none is given, so the activity then loads its home page.
 */
package com.brilaria.morbit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start: Robolectric creates App from the manifest, MainActivity opens from the launcher
 * intent (with -Durl=… as its url), the update check runs, and the screen is printed.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("url", System.getProperty("url"))
        val activity = start(intent).get()
        println("App: ${app.javaClass.name}, activity: ${intent.component!!.className}")
        println("Page: ${shadowOf(activity.webView).lastLoadedUrl}")
        // runCatching lets the run go on when no dialog has appeared by the time await gives up.
        runCatching { await { ShadowDialog.getLatestDialog() != null } }
        val dialog = ShadowDialog.getLatestDialog() ?: return println("No update dialog")
        println("Update dialog, cancelable: ${shadowOf(dialog).isCancelable}")
        print(dialog.window!!.decorView)
    }

    private fun print(view: View) {
        // Only visible text views with text are printed; groups are walked in child order.
        if (view is TextView && view.visibility == View.VISIBLE && view.length() > 0) {
            println("  ${view.javaClass.simpleName}: ${view.text}")
        } else if (view is ViewGroup) {
            (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
    }
}
