/*
 * Holds DriverScreenTest, the shared base for the settings and account tests, and SettingTest,
 * which drives the settings screen, the update check, logout, account cancellation and the web
 * screens. Before each test the base starts a server with one driver, and it records every
 * activity controller it builds, so teardown can destroy those screens in reverse order before the
 * server shuts down. Taps go through tap, so the app's double-click guard never swallows a
 * repeated tap. Server state that a screen reads, such as a published app version, is set before
 * that screen is opened.
 */
package com.torridex.driving.driver

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.setting.NormalWebActivity
import com.torridex.driving.driver.setting.NormalWebFragment
import com.torridex.driving.driver.setting.SettingActivity
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import server.StandInServer
import java.io.File

/** The stand-in with one approved driver, and the logins, clicks and reads the settings and account tests share. */
abstract class DriverScreenTest {
    /**
     * Assigned in startStandIn before each test; reading it earlier throws.
     */
    protected lateinit var server: StandInServer
    protected val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access asks SjsdApi again and picks up the client rebuilt after
     * startServer cleared the cached one.
     */
    protected val api get() = SjsdApi.getFastSjsdService()!!
    protected val toast: String? get() = ShadowToast.getTextOfLatestToast()
    /**
     * Every controller built through controller, in opening order; teardown walks this list
     * backwards.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before fun startStandIn() {
        server = startServer()
        // Every test gets the same driver, ME with password pw1234, which logIn and the login
        // tests rely on.
        server.addDriver(ME, "pw1234", 2)
    }

    /** Destroys the screens the test opened (their countdown timers stop there), then the stand-in. */
    @After fun stopStandIn() {
        // Later screens are destroyed first, and runCatching keeps a screen the test already
        // finished from stopping the rest of the teardown.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Runs the callbacks queued by the destruction while the server is still up.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /** Logs in through the API as the login screen does: token and user stored. */
    protected fun logIn() = signIn(ME, "pw1234")

    /** Types into a new login screen and taps login. */
    protected fun loginScreen(phone: String, password: String) = open(LoginActivity::class.java)
        .type(R.id.et_phone to phone, R.id.et_password to password).click(R.id.tv_login)

    /**
     * open returns the activity, while controller returns its controller for tests that drive the
     * lifecycle; both register it for teardown.
     */
    protected fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = controller(cls, intent).get()
    protected fun <T : Activity> controller(cls: Class<T>, intent: Intent? = null) = Robolectric.buildActivity(cls, intent).setup().also { screens += it }

    /**
     * Sets each field's text directly, replacing what it held, and returns the activity so calls
     * chain.
     */
    protected fun <T : Activity> T.type(vararg fields: Pair<Int, String>) = apply { fields.forEach { (id, s) -> findViewById<TextView>(id).text = s } }
    protected fun <T : Activity> T.click(id: Int) = apply { tap(findViewById(id)) }
    /**
     * Looks only inside the title bar, unlike the top-level confirm(), which taps the latest
     * dialog's button.
     */
    protected fun Activity.confirm() = tap(findViewById<View>(R.id.comm_title_view).findViewById(R.id.btn_confirm))
    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * These throw when no dialog has been shown yet.
     */
    protected fun dialogText(id: Int) = latestDialog()!!.findViewById<TextView>(id).text.toString()
    protected fun dialogClick(id: Int) = tap(latestDialog()!!.findViewById(id))

    /** The next started activity of [cls], skipping others. */
    protected fun started(cls: Class<*>): Intent? = generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }

    companion object {
        /**
         * Phone number of the driver added before each test.
         */
        const val ME = "13800000011"
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingTest : DriverScreenTest() {

    /**
     * Collects every ResponseServiceBean posted on the app's event bus while registered; the
     * logout test expects exactly one, marked as rest.
     */
    class Rests {
        val got = mutableListOf<ResponseServiceBean>()
        @Subscribe fun on(e: ResponseServiceBean) { got += e }
    }

    @Test
    fun showsVersionAndCacheAndClearingEmptiesTheCache() {
        // 4096 bytes in a cache subfolder, shown as 4.00KB because 4096 / 1024 = 4.00.
        File(app.cacheDir, "img").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(4096))
        val setting = open(SettingActivity::class.java)
        // The label matches the 10206 build that the up-to-date test publishes, so 10207 counts as
        // newer.
        assertEquals("V1.2.6", setting.text(R.id.tv_version))
        assertEquals("4.00KB", setting.text(R.id.tv_cache))
        setting.click(R.id.ll_clean_cache)
        assertEquals(setting.getString(R.string.cache_message), dialogText(R.id.tv_title))
        dialogClick(R.id.btn_confirm)
        // Once cleared, the label switches to the short "0K" form.
        assertEquals("0K", setting.text(R.id.tv_cache))
        setting.click(R.id.ll_clean_cache)
        // A second clean on an empty cache shows only a toast.
        assertEquals(setting.getString(R.string.cache_empty), toast)
    }

    @Test
    fun updateCheckOffersAForcedUpdateAndInstallsTheDownload() {
        // Published as forced, which the skip-button check below depends on.
        server.publishApp(10207, "1.2.7", "修复问题", force = true)
        val setting = open(SettingActivity::class.java).click(R.id.ll_update_version)
        // The check runs asynchronously, so this waits until the latest dialog is one with an
        // update button.
        waitFor("the update dialog") { latestDialog()?.findViewById<View>(R.id.tv_uptate) != null }
        assertEquals("V1.2.7", dialogText(R.id.tv_version))
        assertEquals("修复问题", dialogText(R.id.tv_protocol_and_policy))
        assertFalse(latestDialog()!!.findViewById<View>(R.id.tv_no_update).visibility == View.VISIBLE)
        dialogClick(R.id.tv_uptate)
        assertEquals("正在后台静默更新", toast)
        var install: Intent? = null
        // The ?: keeps the first intent found, so a later poll that finds nothing cannot overwrite
        // it.
        waitFor("the install intent") { install = install ?: nextStarted(); install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The file named by the intent's last path segment lies in the external cache directory
        // and holds the body the server serves for 1.2.7.
        assertEquals("stand-in apk 1.2.7", File(setting.externalCacheDir, install!!.data!!.lastPathSegment!!).readText())
    }

    @Test
    fun updateCheckSaysUpToDateAndAnOptionalUpdateCanBeSkipped() {
        // Publishing the installed version makes the check answer with a toast instead of a
        // dialog.
        server.publishApp(10206, "1.2.6")
        val setting = open(SettingActivity::class.java).click(R.id.ll_update_version)
        waitFor("the up-to-date toast") { toast == "已经是最新版本了" }
        server.publishApp(10207, "1.2.7")
        setting.click(R.id.ll_update_version)
        waitFor("the update dialog") { latestDialog()?.findViewById<View>(R.id.tv_uptate) != null }
        // An optional update shows the skip button.
        assertEquals(View.VISIBLE, latestDialog()!!.findViewById<View>(R.id.tv_no_update).visibility)
    }

    @Test
    fun logoutWhileListeningEndsListeningThenLogsOutAndRestsTheService() {
        logIn()
        // Starts listening through the API and refreshes the stored user, so the driver is
        // listening before the settings screen opens.
        runBlocking { api.startListenerAsync().await(); Store.instance.user = api.getUserInfoAsync().await().data }
        // Registered before the logout so the rest event is caught, and unregistered in finally so
        // a failed assertion leaves no subscriber on the bus for later tests.
        val rests = Rests().also { EventBusProvider.instance.register(it) }
        try {
            val setting = open(SettingActivity::class.java).click(R.id.btn_loginout)
            assertEquals("确定退出登陆吗?", dialogText(R.id.tv_title))
            dialogClick(R.id.btn_confirm)
            launched(LoginActivity::class.java)
            assertTrue(setting.isFinishing)
            assertEquals(0, server.driver(ME)!!.workStatus) // listen/end went before logout revoked the token
            assertTrue(rests.got.single().isRest)
            assertEquals("", Store.instance.token)
            assertNull(Store.instance.user?.account)
        } finally {
            EventBusProvider.instance.unregister(rests)
        }
    }

    @Test
    fun cancellingTheAccountLogsOutAndLeavesTheApp() {
        logIn()
        val setting = open(SettingActivity::class.java).click(R.id.ll_logout)
        assertEquals("确定注销账号吗?", dialogText(R.id.tv_title))
        dialogClick(R.id.btn_confirm)
        waitFor("the app to close") { setting.isFinishing }
        assertEquals("", Store.instance.token)
        // started consumes intents until one matches; null means no login screen was started at
        // all.
        assertNull(started(LoginActivity::class.java))
    }

    @Test
    fun agreementRowsOpenTheWebScreenWithTitleAndPage() {
        val setting = open(SettingActivity::class.java)
        for ((row, title, page) in listOf(Triple(R.id.ll_insurance_info, R.string.privacy_policy, "appProtocolDJS.html"),
                Triple(R.id.ll_service_contract, R.string.service_contract, "appProtocolPS.html"))) {
            // The row's click queues a start of the web screen, and that intent, with the title
            // and page it carries, is used to build the screen.
            val web = open(NormalWebActivity::class.java, setting.click(row).let { nextStarted() })
            assertEquals(app.getString(title), web.text(R.id.tvWebTitle))
            assertEquals(app.getString(title), web.findViewById<View>(R.id.comm_title_view).findViewById<TextView>(R.id.tv_title).text.toString())
            // Each row loads its own page under the same base address.
            assertEquals("http://www.app-docs.example/$page", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun webFragmentOpensAppLinksAnswersTheFileChooserAndLeavesCleanly() {
        // A bare FragmentActivity hosts the fragment, so only the fragment's own behaviour is
        // exercised.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = NormalWebFragment.newInstance("https://www.company.example/join.html")
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val web = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://www.company.example/join.html", shadowOf(web).lastLoadedUrl)
        val links = shadowOf(web).webViewClient
        // With no app resolving the link yet, the fragment still consumes it (true) and only shows
        // a toast.
        assertTrue(links.shouldOverrideUrlLoading(web, "weixin://dl/business"))
        assertEquals("请安装最新版微信", toast)
        for (url in listOf("weixin://dl/business", "alipay://platformapi/startapp", "tel:4008001234")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A resolver is registered for each exact intent, so the fragment hands the link to
            // that app and the started intent carries the same URL.
            shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "app"; name = "app.A" } })
            assertTrue(links.shouldOverrideUrlLoading(web, url))
            assertEquals(url, nextStarted()!!.dataString)
        }
        val chooser = shadowOf(web).webChromeClient as NormalWebFragment.MyChromeWebClient
        val answers = mutableListOf<Uri?>()
        // The three-argument openFileChooser with capture "camera" starts an image-capture intent
        // for a result.
        chooser.openFileChooser(ValueCallback<Uri> { answers += it }, "image/*", "camera")
        val camera = shadowOf(host.get()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output Uri the fragment created is sent back as the result data.
        shadowOf(host.get()).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The callback ran exactly once, with the photo Uri.
        assertEquals(listOf(photo), answers)
        // The host was not built through controller, so teardown would not destroy it.
        host.pause().stop().destroy()
    }
}
