/*
 * Drives the pickup stage of a trip through Robolectric activities against a server started for
 * each test. TripWorld does the shared setup: it signs a driver in, starts listening, and waits
 * until the driver service's push socket is open. Each test then places or grabs an order, opens
 * screens and feeds GPS fixes. Screens opened through screen or next are recorded, so that close
 * can take them and their fragments off the event bus before it destroys the service, stops
 * recording and shuts the server down. Assertions read both the screens' views and the server's
 * copy of the order, and waitFor polls wherever an answer arrives asynchronously.
 */
package com.torridex.driving.driver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.SharedGeocoder
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AmapNaviPage
import com.amap.api.services.core.LatLonPoint
import com.torridex.driving.driver.home.ArriveDestinationActivity
import com.torridex.driving.driver.home.MyOrderDetailActivity
import com.torridex.driving.driver.home.PickUpPassengerActivity
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.TripWorld.Companion.DRIVER
import com.torridex.driving.driver.TripWorld.Companion.PASSENGER
import com.torridex.driving.driver.TripWorld.Companion.PASSENGER_END
import com.torridex.driving.driver.TripWorld.Companion.PASSENGER_START
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.appContext
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import com.torridex.driving.driver.webservice.SjsdDriverService
import io.dcloud.record.AudioRecorder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** What the trip tests share: the stand-in, a logged-in listening driver whose push service runs, GPS fixes and places. */
internal class TripWorld {
    /**
     * PASSENGER_START and PASSENGER_END share latitude 30.95 and differ by 0.15 degrees of
     * longitude. Tests compare map positions and route ends against these exact values.
     */
    companion object {
        const val DRIVER = "13800001111"
        const val PASSENGER = "13900001234"
        val PASSENGER_START = LatLonPoint(30.95, 118.75)
        val PASSENGER_END = LatLonPoint(30.95, 118.9)
    }

    /**
     * Initialisers run in declaration order, so the server, the application and the API client all
     * exist before the service block below signs in and listens through them.
     */
    val server = startServer()
    val app = RuntimeEnvironment.getApplication()
    val api = SjsdApi.getFastSjsdService()!!
    /**
     * Only newOrder sets this, and grab through it. A read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
    /**
     * Every activity opened through screen or next, kept so that close can take them and their
     * fragments off the shared event bus.
     */
    val screens = mutableListOf<Activity>()
    /**
     * The service is created only after the driver is signed in and listening. Construction then
     * blocks until the server reports this driver's push socket open, so every test starts with a
     * live connection.
     */
    private val service = run {
        listOf(app, appContext).forEach { shadowOf(it).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) }
        Store.instance.isFirstStart = false
        stopRecording()
        server.addDriver(DRIVER, "abc12345", verifyStatus = 2, name = "王师傅")
        signIn(DRIVER, "abc12345")
        runBlocking { api.startListenerAsync().await() }
        Robolectric.buildService(SjsdDriverService::class.java).create().also {
            waitFor("the push socket") { pushOpen(server, DRIVER, it.get()) }
        }
    }

    /** A passenger's order, dispatched to this driver. */
    fun newOrder(payType: Int = 1) {
        // toDriver makes the server offer the order to DRIVER. The returned id replaces orderId,
        // so a second call moves every helper, including order(), onto the new order.
        orderId = server.placeOrder("宣城站", PASSENGER_START.longitude, PASSENGER_START.latitude, "宣城市政府",
            PASSENGER_END.longitude, PASSENGER_END.latitude, PASSENGER, payType, toDriver = DRIVER)
    }

    /** A new order that the driver grabs (as the workbench's offer dialog does). */
    fun grab(payType: Int = 1) {
        newOrder(payType)
        // Blocks until the grab call answers, so the order already belongs to this driver before
        // any screen opens.
        runBlocking { api.grabOrderAsync(orderId).await() }
    }

    /** After a grab the offer dialog tells the service and opens the pickup screen with these extras. */
    fun pickUpScreen(): PickUpPassengerActivity {
        // The event carries the same passenger id ("p" plus the phone) and the same order id as
        // the extras below, so the service and the screen refer to one order.
        EventBusProvider.instance.post(ResponseServiceBean(true, "p$PASSENGER", orderId, false, false, false))
        return screen(PickUpPassengerActivity::class.java, Intent().putExtra("passenger_start", PASSENGER_START)
            .putExtra("passenger_end", PASSENGER_END).putExtra("start_place", "宣城站").putExtra("end_place", "宣城市政府")
            .putExtra("passenger_phone", PASSENGER).putExtra("order_id", orderId).putExtra("passenger_id", "p$PASSENGER")
            .putExtra("is_first_order", 1))
    }

    /**
     * Creates, starts and resumes the activity with its component set to cls, then records it for
     * close.
     */
    fun <T : Activity> screen(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get().also { screens += it }

    /**
     * Takes the activity that the code under test has just started, as launched returns it, and
     * records it the same way screen does.
     */
    fun <T : Activity> next(cls: Class<T>): T = launched(cls).also { screens += it }

    /**
     * Starts at the pickup station, so a fix taken before any place call still reverse-geocodes to
     * it.
     */
    private var addresses = listOf(address("宣城站", "安徽省宣城市宣州区"))

    /** A GPS fix at this point, where reverse geocoding finds the last [place]. util.appContext, the first
     *  Application of this JVM, is what the service's location client (and through SharedGeocoder its address
     *  lookup) uses in a later test: each is fed in turn. */
    fun fix(lat: Double, lon: Double) {
        for (context in listOf(app, appContext).distinct()) {
            // The geocoder's answer is set before the fix, so the address lookup that the fix
            // triggers already finds it.
            shadowOf(SharedGeocoder.get(context)).setFromLocation(addresses)
            gpsFix(context, lat, lon)
        }
    }

    /** What reverse geocoding answers from the next fix on: the POI [poi] at [line]. */
    fun place(poi: String?, line: String) {
        addresses = listOf(address(poi, line))
    }

    private fun address(poi: String?, line: String) = Address(Locale.CHINA).apply { featureName = poi; setAddressLine(0, line) }

    /**
     * Reads the server's record afresh on every call, so calls before and after an action see
     * different statuses. The !! throws if the server has no order with this id.
     */
    fun order() = server.order(orderId)!!

    fun close() {
        val bus = EventBusProvider.instance
        // Any screen or fragment still registered on the EventBus singleton would keep receiving
        // events posted in the next test. isRegistered restricts unregister to actual subscribers.
        screens.flatMap { listOf(it) + ((it as? FragmentActivity)?.supportFragmentManager?.fragments ?: emptyList()) }
            .filter { bus.isRegistered(it) }.forEach { bus.unregister(it) }
        // The service stops before the server it talks to is shut down.
        service.destroy()
        stopRecording()
        server.shutdown()
    }

    /** The recorder is one for the JVM: none of its recordings outlives a test. */
    private fun stopRecording() = AudioRecorder.getInstance().run { setMergeFormatListener(null); stopRecord(app) }
}

@RunWith(RobolectricTestRunner::class)
class TripPickUpTest {
    private val t = TripWorld()

    @After
    fun tearDown() = t.close()

    @Test
    fun drivingToThePassengerPlansTheRouteAndReportsTheStart() {
        t.grab()
        // The grabbed order's pickup screen is opened with the extras that the offer dialog would
        // pass.
        val screen = t.pickUpScreen()
        val map = screen.findViewById<MapView>(R.id.map_view).map
        t.place("宣城北站", "安徽省宣城市宣州区站前路1号")
        // This fix lies 0.02 degrees of latitude north of the pickup, about 2.2 km away. It should
        // make the screen report the driver's start and plan one route.
        t.fix(30.97, 118.75)
        // Status 2 on the server marks the reported start. driverStart then holds the longitude,
        // the latitude and the POI name set by place, all as strings.
        waitFor("order/driverStart") { t.order().status == 2 }
        assertEquals(listOf("118.75", "30.97", "宣城北站"), t.order().driverStart)
        // 0.02 degrees of latitude is about 2.22 km, which the label shows as 2.2.
        assertEquals("剩余2.2公里", screen.label(R.id.tv_distance))
        assertEquals("预估3分钟", screen.label(R.id.tv_time))
        assertEquals(1, map.polylines.size)
        // The car is the one marker with the driver icon; single fails if there are none or
        // several.
        val car = map.mapScreenMarkers.single { it.options.icon?.resourceId == R.drawable.icon_driver }
        assertEquals(LatLng(30.97, 118.75), car.position)

        // A fix 0.01 degrees away, about 1.11 km, updates the label and moves the same marker
        // object.
        t.fix(30.96, 118.75)
        assertEquals("剩余1.1公里", screen.label(R.id.tv_distance))
        assertEquals(LatLng(30.96, 118.75), car.position)
        // The server's copy of the driver's position follows the new fix.
        waitFor("the type 4 frame") { t.server.driver(DRIVER)!!.lat == 30.96 }
    }

    @Test
    fun arrivingShowsTheWaitingFeeThenPickingUpOpensTheTrip() {
        t.grab()
        val screen = t.pickUpScreen()
        // 30.951 is 0.001 degrees, about 111 m, north of the pickup point, so the driver counts as
        // close enough to arrive.
        t.fix(30.951, 118.75)
        screen.press(R.id.cons_pick_passenger)
        confirm()
        // Once arrival is confirmed, the button's label turns to the pick-up action and the order
        // is at status 3.
        waitFor("order/arriveAppointment") { screen.label(R.id.tv_arrive_status) == "接到乘客" }
        assertEquals(3, t.order().status)

        // The server clock advances 690 seconds, 11.5 minutes, before the next fix brings the
        // waiting-fee text.
        t.server.advanceClock(690)
        t.fix(30.9505, 118.75)
        waitFor("the waiting fee (type 13)") { screen.waitingText() == "已等候乘客12分钟，等待费用2元" }

        Thread.sleep(700) // the button ignores a second tap within 0.7 s
        screen.press(R.id.cons_pick_passenger)
        // Picking up opens the trip screen and finishes this one. The waiting amount passed on
        // below is the same 2 shown in the waiting text.
        val trip = t.next(ArriveDestinationActivity::class.java)
        assertEquals(4, t.order().status)
        assertEquals(listOf("118.75", "30.95"), t.order().pickUp)
        assertTrue(screen.isFinishing)
        assertEquals(t.orderId, trip.intent.getStringExtra("order_id"))
        assertEquals(2, trip.intent.getIntExtra("waiting_amount", 0))
        // The trip screen shows the destination name it was handed.
        assertEquals("宣城市政府", trip.label(R.id.tv_point))
    }

    @Test
    fun aPassengerCancelPlaysTheSoundAndItsDialogClosesOrRests() {
        // Every MediaPlayer reports a length of 1000 ms and no preparation delay, so the cancel
        // sound can reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val home = t.screen(MainActivity::class.java)
        waitFor("the workbench listening") { home.label(R.id.tv_listener_mode) == "听单中" }
        // Follows the workbench's own flow: a new order raises the offer dialog, tapping
        // tv_pick_up grabs it and opens the pickup screen, and a cancel on the server then raises
        // the dialog that holds btn_order and btn_rest.
        fun grabbedThenCancelled(): PickUpPassengerActivity {
            Thread.sleep(1000) // the service reopens its socket on each change of state
            t.newOrder()
            waitFor("the offer") { latestDialog()?.findViewById<View>(R.id.tv_pick_up)?.isShown == true }
            latestDialog()!!.findViewById<View>(R.id.tv_pick_up).performClick()
            val screen = t.next(PickUpPassengerActivity::class.java)
            t.server.cancelOrder(t.orderId)
            waitFor("the cancel dialog") { latestDialog()?.findViewById<View>(R.id.btn_rest)?.isShown == true }
            return screen
        }
        // First round: the sound plays, the server sees the cancel push confirmed, and btn_order
        // closes the pickup screen.
        var screen = grabbedThenCancelled()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(PlayLocalAudioUtil.player).state)
        waitFor("push/confirm") { t.server.driver(DRIVER)!!.unconfirmed == 0 }
        latestDialog()!!.findViewById<View>(R.id.btn_order).performClick()
        assertTrue(screen.isFinishing)

        // Second round: btn_rest ends listening, so the server's workStatus drops to 0 and the
        // workbench offers to start listening again.
        screen = grabbedThenCancelled()
        latestDialog()!!.findViewById<View>(R.id.btn_rest).performClick()
        waitFor("listen/end") { screen.isFinishing }
        assertEquals(0, t.server.driver(DRIVER)!!.workStatus)
        assertEquals("开始听单", home.label(R.id.tv_listener_mode))
    }

    @Test
    fun theDriverCancelsFromTheOrderDetailAndCanDial() {
        t.grab()
        val screen = t.pickUpScreen()
        screen.press(R.id.iv_trips)
        val detail = t.next(MyOrderDetailActivity::class.java)
        // The tail number is the last four digits of the passenger's phone, 13900001234.
        assertEquals("1234", detail.label(R.id.tv_tail_number))
        assertEquals("宣城站", detail.label(R.id.tv_start))
        assertEquals("宣城市政府", detail.label(R.id.tv_end))

        detail.press(R.id.iv_phone)
        // Each dial button starts an intent whose data is a tel: URI.
        assertEquals("tel:$PASSENGER", nextStarted()!!.data.toString())
        detail.press(R.id.tv_call_police)
        assertEquals("tel:110", nextStarted()!!.data.toString())

        detail.press(R.id.tv_cancel_order)
        val reasons = latestDialog()!!.findViewById<RecyclerView>(R.id.rv_order_cancel)
        // measure(0, 0) passes UNSPECIFIED specs. Together with the layout call it makes the list
        // create its rows, so getChildAt(1), the second reason, exists.
        reasons.measure(0, 0); reasons.layout(0, 0, 1000, 2000)
        reasons.getChildAt(1).performClick()
        confirm()
        waitFor("order/cancel") { detail.isFinishing }
        assertTrue(screen.isFinishing)
        // Status 10 and the chosen reason show that the cancel reached the server; by this point
        // both the detail screen and the pickup screen have finished.
        assertEquals(10, t.order().status)
        assertEquals("乘客要求取消订单", t.order().cancelReason)
    }

    @Test
    fun navigationHandsAMapTheRouteToTheTargetAndRecenterFollowsTheDriver() {
        t.grab()
        val screen = t.pickUpScreen()
        val map = screen.findViewById<MapView>(R.id.map_view).map
        screen.press(R.id.start_navi)
        // Before any fix the screen has no position, so tapping navigation only shows a toast.
        assertEquals("获取位置信息失败~", ShadowToast.getTextOfLatestToast())

        t.fix(30.97, 118.75)
        Thread.sleep(700) // the button ignores a second tap within 0.7 s
        screen.press(R.id.start_navi)
        // lastParams is the route the navigation page was last asked for: it starts at the fix and
        // ends at PASSENGER_START, named after the pickup place.
        val route = AmapNaviPage.getInstance().lastParams
        assertEquals(LatLng(30.97, 118.75), route.start.coordinate)
        assertEquals(LatLng(30.95, 118.75), route.end.coordinate)
        assertEquals("宣城站", route.end.name)

        map.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(31.2, 119.0))) // the driver pans away
        // Recentring moves the camera back to the last fix, not to the point the driver panned to.
        screen.press(R.id.iv_mine_location)
        assertEquals(LatLng(30.97, 118.75), map.cameraPosition.target)

        val trip = t.screen(ArriveDestinationActivity::class.java, Intent().putExtra("order_id", t.orderId)
            .putExtra("end_place", "宣城市政府").putExtra("passenger_start", PASSENGER_START).putExtra("passenger_end", PASSENGER_END))
        tap(trip.findViewById(R.id.start_navi)) // before the trip screen's first fix
        // assertSame shows that the tap made before any fix started no navigation and left the
        // earlier request object in place.
        assertSame(route, AmapNaviPage.getInstance().lastParams)
        // After a fix the trip screen routes from that fix to PASSENGER_END, under the
        // destination's name.
        t.fix(30.95, 118.8)
        tap(trip.findViewById(R.id.start_navi))
        assertEquals(LatLng(30.95, 118.8), AmapNaviPage.getInstance().lastParams.start.coordinate)
        assertEquals("宣城市政府", AmapNaviPage.getInstance().lastParams.end.name)
        assertEquals(LatLng(30.95, 118.9), AmapNaviPage.getInstance().lastParams.end.coordinate)
    }
}

/** The waiting text in the car marker's info window. */
private fun PickUpPassengerActivity.waitingText() = PickUpPassengerActivity::class.java
    .getDeclaredField("tv_driver_waiting_time").apply { isAccessible = true }.get(this).let { (it as TextView?)?.text.toString() }
