/*
 * Checks how MainActivity chooses between the welcome page and the workbench from the driver's
 * verification status held on the server, plus the agreement dialog, first-start permissions, the
 * GPS prompt and the back key. HomeKit holds the shared setup. signIn registers and stores a
 * driver, openHome builds the activity, settle advances the looper past the welcome page's delayed
 * switch, and the extension members read views by id. Each test gets a fresh server. After
 * changing the driver on the server, a test calls pause then resume on the controller so the
 * screen asks again. It then polls with waitFor, often calling settle inside the condition.
 */
package com.torridex.driving.driver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.torridex.driving.driver.HomeKit.PHONE
import com.torridex.driving.driver.HomeKit.openHome
import com.torridex.driving.driver.HomeKit.page
import com.torridex.driving.driver.HomeKit.settle
import com.torridex.driving.driver.HomeKit.signIn
import com.torridex.driving.driver.HomeKit.text
import com.torridex.driving.driver.HomeKit.welcomeShown
import com.torridex.driving.driver.HomeKit.welcomeView
import com.torridex.driving.driver.information.DriverAuthenticationActivity
import com.torridex.driving.driver.util.Store
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.Driver
import server.StandInServer

/** Helpers shared by the Home*Test classes. */
object HomeKit {
    /**
     * Every HomeKit-based test uses this one number, so server calls such as approveDriver,
     * setVerifyStatus and rejectDriver target the signed-in driver.
     */
    const val PHONE = "13800000001"

    /** Registers a driver with the stand-in and signs in the way LoginActivity does (token, then user/info stored). */
    fun signIn(server: StandInServer, verifyStatus: Int, workStatus: Int = 0): Driver {
        val d = server.addDriver(PHONE, "pass1234", verifyStatus, "张三").apply { this.workStatus = workStatus }
        signIn(PHONE, "pass1234")
        // Clearing the first-start flag keeps the permission dialog out of tests that don't expect
        // it. firstStartAsksForPermissionsThenToOpenGps sets it back to true after signing in.
        Store.instance.isFirstStart = false
        return d
    }

    /** Opens the home screen as the notification click does (no extras). */
    fun openHome(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Runs the main looper's clock past the welcome page's 500 ms switch. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    fun MainActivity.page(id: Int): View = findViewById(id)
    fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The !! makes any read of welcomeView fail when no fragment with this tag was added.
     */
    val MainActivity.welcomeView: View get() = supportFragmentManager.findFragmentByTag("WelcomeToDriverFragment")!!.requireView()
    /**
     * Both fragments share one container, so welcome counts as shown only when its view is visible
     * and the workbench view is not.
     */
    val MainActivity.welcomeShown get() = welcomeView.isShown && !workBenchFragment!!.requireView().isShown
}

@RunWith(RobolectricTestRunner::class)
class HomeGateTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun verificationGateFollowsTheServerStatusOnResume() {
        // Status 0 is the state that needs documents, which the test expects to show the
        // cons_complete page with ll_audit hidden.
        val d = signIn(server, 0)
        d.areaNames = "安徽省,宣城市,宣州区"
        val home = openHome()
        val main = home.get()
        // The withdrawal minimum reaching 10 marks that the settings for the driver's district
        // arrived and were stored. The next asserts read other values from that reply. For
        // example, cityDistrict is the last of the three comma-separated areaNames.
        waitFor("the settings of the district") { Store.instance.getWithdrawalMinMoney() == 10f }
        settle()
        assertTrue(main.welcomeShown)
        assertTrue(main.page(R.id.cons_complete).isShown && !main.page(R.id.ll_audit).isShown)
        assertEquals("资料待完善", main.text(R.id.tv_verify_status))
        assertFalse(main.page(R.id.iv_right).isShown)
        assertEquals("宣州区", Store.instance.cityDistrict)
        assertEquals(30f, Store.instance.getStartingPrice())
        assertEquals(1f, Store.instance.getTimeoutPrice())
        assertEquals(10, Store.instance.getTimeout())

        server.approveDriver(PHONE)
        // The pause and resume makes the screen fetch the status again. Once the driver is
        // approved, the workbench replaces welcome and the right icon appears.
        home.pause().resume()
        waitFor("the workbench") { main.workBenchFragment!!.requireView().isShown }
        assertFalse(main.welcomeView.isShown)
        assertTrue(main.page(R.id.iv_right).isShown)
    }

    @Test
    fun statusPicksThePage() {
        signIn(server, 0)
        val home = openHome()
        val main = home.get()
        // Status 0 comes last, so the loop ends back on the form page. Every non-zero status shows
        // ll_audit, and only 0 shows cons_complete.
        for ((status, text) in listOf(1 to "资料待审核", 3 to "资料已提交，待支付", 4 to "资料已拒绝，重新提交", 0 to "资料待完善")) {
            server.setVerifyStatus(PHONE, status)
            home.pause().resume()
            waitFor("the page for status $status") {
                // Calling settle inside the condition advances the looper on each poll, so the
                // delayed page switch can happen between checks.
                settle()
                main.text(R.id.tv_verify_status) == text && main.page(R.id.ll_audit).isShown == (status != 0)
            }
            assertTrue(main.welcomeShown)
            assertEquals(status == 0, main.page(R.id.cons_complete).isShown)
        }
        home.recreate() // the pages that the system restores are the ones shown, none added over them
        // After recreate exactly two fragments sit in fl_contain, so restoring the state added no
        // duplicate welcome or workbench page.
        assertEquals(2, home.get().supportFragmentManager.fragments.count { it.id == R.id.fl_contain })
    }

    @Test
    fun welcomePageAsksForTheAgreementThenOpensTheForm() {
        signIn(server, 0)
        val home = openHome()
        val main = home.get()
        settle()
        val web = main.welcomeView.findViewById<WebView>(R.id.webView)
        assertEquals("https://www.company.example/join.html", shadowOf(web).lastLoadedUrl)

        main.page(R.id.tv_add_information).performClick()
        assertEquals("请先阅读并同意《示例司机合作协议》", ShadowToast.getTextOfLatestToast())
        // Until the agreement is accepted, the add-information button only shows the toast and
        // starts no activity.
        assertEquals(null, nextStarted())

        main.page(R.id.lay_xieyi).performClick()
        val agreement = latestDialog()!!
        val confirm = agreement.findViewById<View>(R.id.lay_bottom)
        assertFalse(confirm.isEnabled)
        waitFor("the countdown") { agreement.findViewById<TextView>(R.id.tv_count).text.toString() == "9" }
        assertFalse(confirm.isEnabled)
        // The loop idles the looper and sleeps so that real time passes. The 13 s deadline leaves
        // 3 s of slack over the dialog's 10 s countdown.
        val deadline = System.currentTimeMillis() + 13_000 // the dialog counts down 10 s of real time
        while (!confirm.isEnabled && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertFalse(agreement.isShowing)

        main.page(R.id.tv_add_information).performClick()
        val add = nextStarted()!!
        assertEquals(DriverAuthenticationActivity::class.java.name, add.component!!.className)
        // edit_type 0 opens the form for a first submission. After a rejection, the modify button
        // in checking mode opens the same activity with edit_type 1.
        assertEquals(0, add.getIntExtra("edit_type", -1))

        server.rejectDriver(PHONE)
        home.pause().resume()
        waitFor("checking mode") { settle(); main.page(R.id.ll_audit).isShown }
        main.page(R.id.tv_modify).performClick()
        val modify = nextStarted()!!
        assertEquals(DriverAuthenticationActivity::class.java.name, modify.component!!.className)
        assertEquals(1, modify.getIntExtra("edit_type", -1))
    }

    @Test
    fun firstStartAsksForPermissionsThenToOpenGps() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With both providers off, the app finds location disabled once permissions are granted,
        // which is what brings up the GPS dialog.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val d = signIn(server, 0)
        Store.instance.isFirstStart = true
        // Clearing the alias means the assert after the click can only pass if the permission
        // result set the alias to the driver's id.
        JPushInterface.alias = null
        openHome()
        val tip = latestDialog()!!
        assertTrue(tip.findViewById<TextView>(R.id.tv_tip).text.contains("是否同意APP获取存储和定位权限"))
        // The first-start flag is already cleared by the time the tip shows, so the tip appears
        // only once.
        assertFalse(Store.instance.isFirstStart)

        tip.findViewById<View>(R.id.btn_order).performClick()
        waitFor("the GPS dialog") { latestDialog() !== tip }
        assertEquals(d.id, JPushInterface.alias) // the permission result set the push SDK up
        val gps = latestDialog()!!
        assertEquals("请打开GPS定位", gps.findViewById<TextView>(R.id.tv_title).text.toString())
        gps.onBackPressed()
        // Back does not dismiss the GPS dialog. Only the confirm button closes it.
        assertTrue(gps.isShowing)
        gps.findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(gps.isShowing)
    }

    @Test
    fun backGoesToTheLauncherAndKeepsHome() {
        // No driver is signed in here, so the back handling is checked without a session.
        Store.instance.isFirstStart = false
        val main = openHome().get()
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val home = nextStarted()!!
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        // Back starts the launcher's HOME intent, and the activity is not finishing, so home stays
        // in the back stack.
        assertFalse(main.isFinishing)
    }
}
