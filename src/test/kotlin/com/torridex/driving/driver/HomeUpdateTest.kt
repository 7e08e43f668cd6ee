/*
 * Checks the version check that home runs when it opens. The server publishes an app version, and
 * updateDialog opens home and waits until updateVersionAsync has completed. It then idles the
 * looper and returns the dialog only if that dialog is new and holds tv_version. setUp signs in a
 * status-0 driver and enables notifications. One test follows a download through to the installer
 * intent. The other covers an unchanged version, a forced update that back cannot dismiss, and a
 * download that fails because the server is down.
 */
package com.torridex.driving.driver

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.torridex.driving.driver.HomeKit.openHome
import com.torridex.driving.driver.HomeKit.signIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeUpdateTest {
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startServer()
        signIn(server, 0)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(true)
    }

    @After
    fun tearDown() = server.shutdown()

    /** Opens home and returns the update dialog once the version check has answered (null when it shows none). */
    private fun updateDialog(): Dialog? {
        // The dialog shown before opening is kept and compared by identity, so a dialog left over
        // from earlier is never taken for the update dialog.
        val before = latestDialog()
        val main = openHome().get()
        waitFor("the version check") { main.updateVersionAsync?.isCompleted == true }
        shadowOf(Looper.getMainLooper()).idle()
        // Requiring tv_version filters out other dialogs home may show, such as a first-start one.
        // The result is null when no update dialog appeared.
        return latestDialog()?.takeIf { it !== before && it.findViewById<View>(R.id.tv_version) != null }
    }

    @Test
    fun newerVersionDownloadsAndOpensTheInstaller() {
        // The tests treat code 10206 as the current version, which gets no dialog, and 10207 as
        // newer, which gets one.
        server.publishApp(10207, "1.3.0", "修复已知问题")
        val update = updateDialog()!!
        assertEquals("V1.3.0", update.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals("修复已知问题", update.findViewById<TextView>(R.id.tv_protocol_and_policy).text.toString())
        // A non-forced update shows the skip button.
        assertTrue(update.findViewById<View>(R.id.tv_no_update).isShown)

        update.findViewById<View>(R.id.tv_uptate).performClick()
        val download = latestDialog()!!
        var started: Intent? = null
        // The lambda assigns the intent to started, and the loop stops on the first non-null
        // intent, so it can be used after waitFor returns.
        waitFor("the installer") { started = nextStarted(); started != null }
        val install = started!!
        assertEquals("100/100", download.findViewById<TextView>(R.id.tv_protocol_and_policy).text.toString())
        assertEquals(100, download.findViewById<ProgressBar>(R.id.progressBar).progress)
        // By the time the installer starts, the download dialog reads 100/100 with a full bar and
        // has closed.
        assertFalse(download.isShowing)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.torridex.driving.driver.fileProvider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val path = install.data!!.pathSegments // external_cache/<file>: the file in the app's external cache
        assertEquals("external_cache", path[0])
        // The bytes read back must equal what the server served for 1.3.0, so the file was written
        // whole.
        assertArrayEquals("stand-in apk 1.3.0".toByteArray(), File(app.externalCacheDir, path[1]).readBytes())
    }

    @Test
    fun updateRule() {
        server.publishApp(10206, "1.2.6", "当前版本")
        // Publishing the same version code as the app gives no dialog, so updateDialog returns
        // null.
        assertEquals(null, updateDialog())

        server.publishApp(10300, "1.4.0", "必须更新", force = true)
        val forced = updateDialog()!!
        // A forced update hides the skip button and ignores back.
        assertFalse(forced.findViewById<View>(R.id.tv_no_update).isShown)
        forced.onBackPressed()
        assertTrue(forced.isShowing)

        // The click comes after the shutdown, so the download cannot connect. The expected result
        // is the error toast with no installer started. tearDown calls shutdown a second time.
        server.shutdown() // the download fails
        forced.findViewById<View>(R.id.tv_uptate).performClick()
        waitFor("the download error") { ShadowToast.getTextOfLatestToast() == "下载错误" }
        assertEquals(null, nextStarted())
    }
}
