/*
 * Delivers messages to MorbitMessagingService and checks the notifications posted. It also drives
 * the page's token requests through PushBridge and reads each answer from the last JavaScript the
 * WebView evaluated. Whether Play services is present is set per test by installing its package,
 * since PushSupport.isSupported looks only for that package name.
 */
package com.brilaria.morbit

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun deliver(vararg extras: Pair<String, String>) {
        val intent = Intent(app, MorbitMessagingService::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // Each delivery builds and starts a new service, with the message carried as string extras
        // of the intent.
        Robolectric.buildService(MorbitMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun startWithPlayServices(): MainActivity {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms" })
        return start().get()
    }

    /** Waits for the page to be called back for the request with this id, and returns the rest of the call. */
    private fun result(activity: MainActivity, id: String): String {
        // The id is passed already quoted, as quote() writes it: "\"2\"" for requestToken("2"), or
        // null for a call with no id. What remains is the token, the error and the closing
        // parenthesis.
        val call = "window.onPushResult($id,"
        await { shadowOf(activity.webView).lastEvaluatedJavascript.orEmpty().startsWith(call) }
        return shadowOf(activity.webView).lastEvaluatedJavascript.removePrefix(call)
    }

    private fun token() = FirebaseMessaging.getInstance(u1.f_2.b()).e()

    @Test
    fun messageBecomesNotificationThatOpensItsUrl() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val message = arrayOf("google.message_id" to "m1", "gcm.notification.title" to "Payload title",
            "title" to "Data title", "body" to "Data body", "url" to "https://morbit.example/news")
        deliver(*message)
        // The same google.message_id delivered twice is expected to give exactly one notification,
        // which single() enforces.
        deliver(*message)
        val notification = notifications().single()
        // The title comes from the notification payload rather than the data title, while the body
        // comes from the data, since the payload has no body.
        assertEquals("Payload title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Data body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("https://morbit.example/news", opened.getStringExtra("url"))
    }

    @Test
    fun blankOrUnpermittedMessageShowsNothing() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // A blank title and an empty body show nothing even with permission; the next message has
        // text, but the permission is denied first.
        deliver("title" to " ", "body" to "")
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        deliver("title" to "Title", "body" to "Body")
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun newTokenIsSentToThePage() {
        val activity = startWithPlayServices()
        // A new token handed to the service reaches the page with a null id, and it must match the
        // token FirebaseMessaging now reports.
        deliver("token" to "new")
        val call = result(activity, "null")
        assertEquals("\"${token()}\",null)", call)
    }

    @Test
    fun pageGetsTokenAfterOnePermissionPrompt() {
        val activity = startWithPlayServices()
        // Two requests in a row; only the answer to the second is awaited, and the notification
        // permission prompt is expected just once.
        PushBridge.current.get()!!.apply { requestToken("1"); requestToken("2") }
        val call = result(activity, "\"2\"")
        assertEquals("\"${token()}\",null)", call)
        assertEquals(POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertEquals(1, activity.notificationPermissionLauncher.m.d.size)
    }

    @Test
    fun pageDeletesItsToken() {
        val activity = startWithPlayServices()
        val bridge = PushBridge.current.get()!!
        bridge.requestToken("1")
        result(activity, "\"1\"")
        bridge.deleteToken("2")
        // After deletion the page gets null for both token and error, and FirebaseMessaging no
        // longer has a token.
        assertEquals("null,null)", result(activity, "\"2\""))
        assertNull(token())
    }

    @Test
    fun unsupportedDeviceOrFailedTaskAnswersWithAnError() {
        // Started without the Play services package, so a token request answers with "unavailable"
        // while a delete still answers null, null.
        val activity = start().get()
        val bridge = PushBridge.current.get()!!
        bridge.requestToken("1")
        assertEquals("null,\"unavailable\")", result(activity, "\"1\""))
        bridge.deleteToken("2")
        assertEquals("null,null)", result(activity, "\"2\""))
        val failed = T0.p_2().apply { b(null, Exception()) }
        // A task already completed with an exception is passed straight to the callback for id 3,
        // which is expected to answer with "failed".
        PushResultCallback(bridge, "3", 1).d(failed)
        assertEquals("null,\"failed\")", result(activity, "\"3\""))
    }
}
