/*
 * Starts MainActivity under Robolectric and checks what it sets up: the AdTrace context, the
 * notification channel, the home page, the bridge and the update check. It also checks that resume
 * and pause reach AdTrace, that urls from the opening and later intents are loaded, and that page
 * permissions are granted. The await helper is shared with the other tests in this package.
 */
package com.brilaria.morbit

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.PermissionRequest
import io.adtrace.sdk.AdTrace
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Runs the main looper until [condition] holds, for work that other threads hand back to it. */
fun await(condition: () -> Boolean) {
    // 200 rounds of 20 ms give about four seconds. Between sleeps the main looper is idled, so
    // work posted from other threads, such as task listeners, runs.
    repeat(200) {
        if (condition()) return
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Checked once more after the last round, so a timeout fails as an assertion instead of
    // returning quietly.
    assertTrue(condition())
}

/**
 * setup() takes the activity through create, start and resume, which resumeAndPauseReachAdTrace
 * relies on.
 */
fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startShowsHomePageWithBridgeAndChecksForUpdate() {
        val app = RuntimeEnvironment.getApplication()
        val activity = start().get()
        assertSame(app, AdTrace.config.context)
        assertNotNull(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("morbit_push"))
        val web = shadowOf(activity.webView)
        assertEquals("https://morbit.example/", web.lastLoadedUrl)
        assertTrue(activity.webView.settings.javaScriptEnabled)
        // current holds the WeakReference the bridge set when it was made, so it must point to the
        // same object added to the WebView.
        assertSame(PushBridge.current.get(), web.getJavascriptInterface("PushBridge"))
        // the check runs against the closed test address and logs its failure
        await { ShadowLog.getLogsForTag("UpdateCheck").isNotEmpty() }
    }

    @Test
    fun resumeAndPauseReachAdTrace() {
        val controller = start()
        assertTrue(AdTrace.inForeground)
        controller.pause()
        assertFalse(AdTrace.inForeground)
    }

    @Test
    fun loadsTheUrlOfTheOpeningIntent() {
        val controller = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("url", "https://morbit.example/a"))
        assertEquals("https://morbit.example/a", shadowOf(controller.get().webView).lastLoadedUrl)
        controller.newIntent(Intent().putExtra("url", "https://morbit.example/b"))
        assertEquals("https://morbit.example/b", shadowOf(controller.get().webView).lastLoadedUrl)
    }

    @Test
    fun grantsThePagesPermissionRequest() {
        val resources = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        var granted: Array<String>? = null
        // The test takes the chrome client from the shadow and calls it directly, in place of a
        // page asking for camera access.
        shadowOf(start().get().webView).webChromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri? = null
            override fun getResources() = resources
            override fun grant(given: Array<String>) { granted = given }
            override fun deny() {}
        })
        assertSame(resources, granted)
    }
}
