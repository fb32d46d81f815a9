/*
 * Serves a chosen update answer from a local HttpServer, whose address goes into the
 * morbit.updateUrl property. The test then runs the check through TaskRunner mode 4 and inspects
 * the dialog it leaves. Tests set status and body before each check. Afterwards the property
 * points back to port 9, the closed address that AppTest's check expects to fail against.
 */
package com.brilaria.morbit

import android.view.View
import android.widget.TextView
import app.task.TaskRunner
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONArray
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

private const val STORES = """[{"downloadUrl":"market://details?id=app.trade.morbit"}]"""
private const val STORE_PAGE = "https://cafebazaar.ir/app/app.trade.morbit"

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * Port 0 lets the system choose a free port, which is read back from server.address when the
     * url is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var status = 200
    private var body = ""

    /** Not created, so it starts no update check of its own. */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).get()

    @Before
    fun serveUpdateApi() {
        // Each request reads the current status and body, so a test can change them between checks
        // without restarting the server.
        server.createContext("/") {
            val bytes = body.toByteArray()
            it.sendResponseHeaders(status, bytes.size.toLong())
            it.responseBody.write(bytes)
            it.close()
        }
        server.start()
        System.setProperty("morbit.updateUrl", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        server.stop(0)
        System.setProperty("morbit.updateUrl", "http://127.0.0.1:9/")
    }

    private fun answer(versionCode: Any, forceUpdate: Boolean, stores: String = STORES) {
        body = """{"latestVersionCode":$versionCode,"forceUpdate":$forceUpdate,"appStores":$stores}"""
    }

    /**
     * run() is called on the test thread, and the latest dialog is then whatever the check showed,
     * or null.
     */
    private fun check() = TaskRunner(activity, activity, 4).run().let { ShadowDialog.getLatestDialog() }

    @Test
    fun startedCheckShowsOptionalDialogThatLaterDismisses() {
        // 13.0 goes into the JSON unquoted, so it is a number written with a fraction, and it
        // still leads to an optional dialog.
        answer("13.0", false)
        // start() runs the activity's own check on a new thread, so the dialog is awaited rather
        // than read at once.
        start()
        await { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(shadowOf(dialog).isCancelable)
        val later = dialog.requireViewById<View>(2131230823)
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun noDialogForCurrentVersionOrFailedAnswer() {
        // 12 gives no dialog while 13 gives one in the other tests, so 12 does not count as newer.
        answer(12, false)
        assertNull(check())
        answer(20, false)
        status = 500
        assertNull(check())
        status = 200
        // none is inserted unquoted, so the answer is not valid JSON; like the 500 reply, it shows
        // no dialog and leaves an UpdateCheck log entry.
        answer(20, false, "none")
        assertNull(check())
        assertFalse(ShadowLog.getLogsForTag("UpdateCheck").isEmpty())
    }

    @Test
    fun requiredDialogOpensFirstStoreAndStays() {
        answer(13, true)
        val dialog = check()
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(activity.getString(2131755205), dialog.requireViewById<TextView>(2131231211).text.toString())
        // A forced update hides the later button, and the dialog stays open after the update
        // button opens the first store's downloadUrl.
        assertEquals(View.GONE, dialog.requireViewById<View>(2131230823).visibility)
        dialog.requireViewById<View>(2131230824).performClick()
        assertEquals("market://details?id=app.trade.morbit", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun emptyStoreListOpensFixedStorePageOrToastsIt() {
        // Built directly with an empty store list, so the update button has only the fixed store
        // page to open.
        UpdateDialogRunnable(activity, activity, JSONArray(), false).run()
        val dialog = ShadowDialog.getLatestDialog()
        val update = dialog.requireViewById<View>(2131230824)
        update.performClick()
        assertEquals(STORE_PAGE, shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)
        // checkActivities(true) makes startActivity fail when no activity can take the intent, so
        // the second click is expected to show the page in a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        update.performClick()
        assertEquals(STORE_PAGE, ShadowToast.getTextOfLatestToast())
    }
}
