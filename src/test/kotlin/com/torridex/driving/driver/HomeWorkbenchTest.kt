/*
 * Checks the workbench of an approved driver (verifyStatus 2): listening and resting, the QR code,
 * refusals from the server, today's figures, messages, stored settings and links to other screens.
 * A ServicePosts instance is registered on the default EventBus for each test and collects every
 * ResponseServiceBean the workbench posts. workbench signs in, lets the caller change the driver
 * before home opens, and waits for the workbench view and a first post. Tests then click, wait on
 * view text or toasts, and check that the server's driver record, Store's user and the last post
 * agree.
 */
package com.torridex.driving.driver

import android.Manifest
import android.content.Intent
import android.content.pm.PermissionGroupInfo
import android.content.pm.PermissionInfo
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.permissionx.guolindev.dialog.RationaleDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.HomeKit.PHONE
import com.torridex.driving.driver.HomeKit.openHome
import com.torridex.driving.driver.HomeKit.page
import com.torridex.driving.driver.HomeKit.signIn
import com.torridex.driving.driver.HomeKit.text
import com.torridex.driving.driver.home.ModeSettingActivity
import com.torridex.driving.driver.user.MyTripsActivity
import com.torridex.driving.driver.user.OnlineDurationActivity
import com.torridex.driving.driver.user.UserCenterActivity
import com.torridex.driving.driver.user.UserWalletActivity
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.webservice.ResponseServiceBean
import com.torridex.driving.driver.webservice.SjsdDriverService
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Driver
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeWorkbenchTest {
    private lateinit var server: StandInServer
    /**
     * JUnit builds a new test instance per method, so the list starts empty each time. tearDown
     * must unregister it, or the default bus would keep delivering to earlier tests' lists.
     */
    private val posts = ServicePosts()
    private val app get() = RuntimeEnvironment.getApplication()

    /** What the workbench tells the driver service (ResponseServiceBean posts). */
    class ServicePosts {
        val beans = mutableListOf<ResponseServiceBean>()
        // EventBus calls this for each posted ResponseServiceBean because the method is marked
        // with Subscribe and the object is registered on the default bus.
        @Subscribe fun on(bean: ResponseServiceBean) { beans += bean }
    }

    @Before
    fun setUp() {
        server = startServer()
        EventBus.getDefault().register(posts)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(posts)
        server.shutdown()
    }

    /** An approved driver's home with the workbench settled in the state the server holds (resting or listening). */
    private fun workbench(workStatus: Int = 0, before: (Driver) -> Unit = {}): Pair<MainActivity, Driver> {
        val d = signIn(server, 2, workStatus).also(before)
        val main = openHome().get()
        // Waiting for a first post means the initial state has been sent. A later
        // posts.beans.last() then reflects what happened after the click.
        waitFor("the workbench restored") { main.workBenchFragment!!.requireView().isShown && posts.beans.isNotEmpty() }
        return main to d
    }

    /**
     * Listening means the mode label reads 听单中 and the rest button is visible. Resting hides that
     * button.
     */
    private fun MainActivity.listening() = text(R.id.tv_listener_mode) == "听单中" && page(R.id.ll_rest).isShown

    /**
     * Location is granted only in tests that need listening to succeed. listeningRulesAndErrors
     * starts without it.
     */
    private fun grantLocation() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * generateSequence ends at the first null, so this drains Robolectric's queue of started
     * services and returns their class names.
     */
    private fun startedService() = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()

    @Test
    fun listenButtonStartsListening() {
        val (main, d) = workbench()
        grantLocation()
        main.page(R.id.cons_listener_mode).performClick()
        waitFor("listening") { main.listening() }
        assertEquals(1, d.workStatus)
        assertEquals(1, Store.instance.user!!.workStatus)
        assertTrue(main.page(R.id.ball_view).isShown)
        // Starting to listen also starts SjsdDriverService, and the last post has isRest false.
        assertTrue(SjsdDriverService::class.java.name in startedService())
        assertFalse(posts.beans.last().isRest)
    }

    @Test
    fun restButtonStopsListening() {
        val (main, d) = workbench(workStatus = 1)
        assertTrue(main.listening())
        main.page(R.id.ll_rest).performClick()
        waitFor("resting") { main.text(R.id.tv_listener_mode) == "开始听单" }
        assertFalse(main.page(R.id.ll_rest).isShown)
        assertEquals(0, d.workStatus)
        assertEquals(0, Store.instance.user!!.workStatus)
        assertTrue(posts.beans.last().isRest)
    }

    @Test
    fun qrIconShowsTheDriverCodeAndStartsListening() {
        val (main, d) = workbench()
        grantLocation()
        main.page(R.id.iv_right).performClick()
        // The helper searches every shown dialog for the QR ImageView. It returns null until that
        // dialog is shown and its image is set.
        fun code() = ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<ImageView>(R.id.iv_qrcode) }?.drawable
        waitFor("listening and the code") { main.listening() && code() != null }
        assertEquals(1, d.workStatus)
        // The code encodes sjdj- followed by the driver's id, for example sjdj-7 for id 7.
        assertEquals("sjdj-${d.id}", qrText(code()!!))
    }

    @Test
    fun listeningRulesAndErrors() {
        val (main, d) = workbench()
        // Location refused: no listen/start. (PermissionX's dialog reads the framework's permission descriptions.)
        shadowOf(app.packageManager).apply {
            // The location group needs a label resource for the dialog to read, and any framework
            // string serves.
            addPermissionGroupInfo(PermissionGroupInfo().apply { name = "android.permission-group.LOCATION"; labelRes = android.R.string.ok })
            for (p in listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                addPermissionInfo(PermissionInfo().apply { name = p; group = "android.permission-group.LOCATION" })
        }
        main.page(R.id.cons_listener_mode).performClick()
        val request = shadowOf(main).lastRequestedPermission
        // The request is answered with -1 for every permission, which is
        // PackageManager.PERMISSION_DENIED, so all of them are refused.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        waitFor("the settings dialog") { latestDialog() is RationaleDialog }
        (latestDialog() as RationaleDialog).negativeButton!!.performClick()
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "缺少定位权限，去设置里打开吧~" }
        // The negative button leads to the toast, and the server still holds workStatus 0.
        assertEquals(0, d.workStatus)

        // A stale stored workStatus 1: listen/end, then listen/start once.
        grantLocation()
        d.workStatus = 1
        // The server and Store both claim listening while the screen shows resting. The click must
        // end the old session and start one new one.
        Store.instance.user = Store.instance.user!!.apply { workStatus = 1 }
        Thread.sleep(800) // the button ignores clicks within 700 ms
        main.page(R.id.cons_listener_mode).performClick()
        waitFor("listening") { main.listening() && d.workStatus == 1 }

        // Rest refused by the server while an order runs; the server's message shows and listening stays.
        server.takenOrder(PHONE, 1, 0.0, "A", 118.75, 30.95, "B", 118.8, 30.9)
        main.page(R.id.ll_rest).performClick()
        waitFor("the rest error") { ShadowToast.getTextOfLatestToast() == "您有进行中的订单" }
        assertTrue(main.listening())
        assertEquals(1, d.workStatus)
    }

    @Test
    fun listenStartRefusedShowsTheServersMessage() {
        val (main, d) = workbench()
        grantLocation()
        server.rejectDriver(PHONE)
        main.page(R.id.cons_listener_mode).performClick()
        waitFor("the error") { ShadowToast.getTextOfLatestToast() == "您还未通过审核" }
        assertFalse(main.listening())
        assertEquals(0, d.workStatus)
    }

    @Test
    fun workbenchShowsTodaysFiguresAndMessagesAndOpensItsLinks() {
        // These values land in different places: grabCountDown becomes the fragment's
        // waitDuration, 25, and waitPassengerCountDown becomes Store's wait duration, 480.
        server.settings.grabCountDown = 25
        server.settings.waitPassengerCountDown = 480
        val (main, _) = workbench { // a trip finished and paid today, and an hour and a half online
            server.payOrder(server.takenOrder(PHONE, 5, 12.0, "A", 118.75, 30.95, "B", 118.8, 30.9), 2)
            // The online map is keyed by today's date as yyyyMMdd. 5400 seconds is 1.5 hours,
            // shown as 1.50.
            it.online[SimpleDateFormat("yyyyMMdd").format(Date())] = 5400L
            it.rating = "4.9"
        }
        waitFor("today's figures") { main.text(R.id.tv_today_order) == "1" }
        assertEquals("36.00", main.text(R.id.tv_today_stream))
        assertEquals("1.50", main.text(R.id.tv_today_time))
        assertEquals("4.9", main.text(R.id.tv_grade))
        val list = main.page(R.id.rv_message) as RecyclerView
        waitFor("the message") { list.findViewById<TextView>(R.id.tv_detail) != null }
        assertEquals("尾号0000的乘客已支付，可在钱包中查询详情。", list.findViewById<TextView>(R.id.tv_detail).text.toString())
        assertEquals("微信支付", list.findViewById<TextView>(R.id.tv_pay_platform).text.toString())
        // iv_expanded toggles the message list: the first click hides it and the second shows it
        // again.
        main.page(R.id.iv_expanded).performClick()
        assertFalse(list.isShown)
        main.page(R.id.iv_expanded).performClick()
        assertTrue(list.isShown)

        waitFor("the stored settings") {
            Store.instance.getServicePhone().isNotEmpty() && Store.instance.getWaitDuration() == 480 && Store.instance.getRefuseOrderReason() != null
        }
        assertEquals(25, main.workBenchFragment!!.waitDuration)
        assertEquals(listOf("乘客联系不上", "乘客要求取消", "车辆故障"), Store.instance.getCancelOrderReason())
        assertEquals(listOf("距离太远", "路况不熟", "临时有事"), Store.instance.getRefuseOrderReason())

        // Each tile of today's figures opens its own screen, which is checked through the next
        // started intent.
        for ((id, screen) in listOf(R.id.ll_mode to ModeSettingActivity::class.java, R.id.ll_today_order to MyTripsActivity::class.java,
                R.id.ll_today_duration to OnlineDurationActivity::class.java, R.id.ll_today_earn to UserWalletActivity::class.java)) {
            main.page(id).performClick()
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
        main.page(R.id.iv_left).performClick()
        val centre = launched(UserCenterActivity::class.java)
        centre.findViewById<View>(R.id.ll_service).performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The service phone dialled from the user centre is the one stored from the server's
        // settings.
        assertEquals("tel:400-800-1234", dial.dataString)
    }

    @Test
    fun emptyMessagesAndPullToRefresh() {
        val (main, _) = workbench()
        val list = main.page(R.id.rv_message) as RecyclerView
        // With no messages, the list holds a single child containing iv_empty, and no detail text.
        waitFor("the empty view") { main.text(R.id.tv_today_order) == "0" && list.findViewById<TextView>(R.id.tv_detail) == null &&
                list.childCount == 1 && (list.getChildAt(0) as ViewGroup).findViewById<ImageView>(R.id.iv_empty) != null }

        server.payOrder(server.takenOrder(PHONE, 5, 12.0, "A", 118.75, 30.95, "B", 118.8, 30.9), 2)
        (main.page(R.id.refresh_layout) as SmartRefreshLayout).autoRefresh()
        // Each poll advances the looper by 100 ms so the refresh animation can run and the figures
        // can reload.
        waitFor("the refreshed figures") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); main.text(R.id.tv_today_order) == "1" }
        assertEquals("36.00", main.text(R.id.tv_today_stream))
    }

    private fun qrText(drawable: Drawable): String {
        // When the ImageView holds some other drawable, its field named end is read by reflection
        // to reach the BitmapDrawable shown.
        val shown = drawable as? BitmapDrawable ?: drawable.javaClass.getDeclaredField("end").apply { isAccessible = true }.get(drawable) as BitmapDrawable
        val bitmap = shown.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels copies the ARGB values row by row with the bitmap's width as the stride.
        // RGBLuminanceSource turns them into grey levels for zxing.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells zxing the image holds only the code, so it reads the modules directly
        // without searching for finder patterns.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }
}
