/*
 * Tests the environment screen, the report-point picker and the navigation screen, listening on
 * the app's bus for ResponseServiceBean and NaviBackBean events. The switch writes the four host
 * constants as static state. So they are saved when the test instance is built and restored after
 * each test, together with report area 1. Report points take their names from the geocoder answer
 * set by place(), and the map and navigation objects are driven directly.
 */
package com.torridex.driving.driver

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.amap.api.SharedGeocoder
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.NaviLatLng
import com.torridex.driving.driver.bean.NaviBackBean
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.home.DynamicEnvirActivity
import com.torridex.driving.driver.home.SelectReportActivity
import com.torridex.driving.driver.home.StartNaviActivity
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The environment switch and report-point screens, and the navigation screen; none of them calls the API. */
@RunWith(RobolectricTestRunner::class)
class ScreensEnvirTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Saved before any test runs, so tearDown can put the hosts back after a switch.
     */
    private val hosts = Constant.run { listOf(SJSD_DYNAMIC_HOST, SJSD_DYNAMIC_HOST1, SJSD_DYNAMIC_PUSH, SJSD_DYNAMIC_WS) }
    private val events = mutableListOf<Any>()
    /**
     * Records every ResponseServiceBean and NaviBackBean posted, in order.
     */
    private val listener = object {
        @Subscribe fun on(e: ResponseServiceBean) { events += e }
        @Subscribe fun on(e: NaviBackBean) { events += e }
    }

    init {
        Constant.REPORT_LONLAT_AREA = 1
        // Registered per test instance and unregistered in tearDown, so one test's listener never
        // records another test's events.
        EventBusProvider.instance.register(listener)
    }

    @After
    fun tearDown() {
        EventBusProvider.instance.unregister(listener)
        Constant.apply { SJSD_DYNAMIC_HOST = hosts[0]; SJSD_DYNAMIC_HOST1 = hosts[1]; SJSD_DYNAMIC_PUSH = hosts[2]; SJSD_DYNAMIC_WS = hosts[3] }
        Constant.REPORT_LONLAT_AREA = 1
    }

    private fun Activity.textOf(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.press(id: Int) = findViewById<View>(id).performClick()
    private fun envir() = Robolectric.buildActivity(DynamicEnvirActivity::class.java).setup().get()

    /** The place the Geocoder finds at any point from now on. */
    private fun place(name: String) = shadowOf(SharedGeocoder.get(app))
        .setFromLocation(listOf(Address(Locale.CHINA).apply { featureName = name; setAddressLine(0, "安徽省宣城市$name") }))

    @Test
    fun switchingTheEnvironmentWritesTheTestHostsRestsAndRestartsFromTheSplash() {
        val screen = envir()
        assertEquals("线上环境", screen.textOf(R.id.tv_current_envir))
        assertEquals("http://203.0.113.20:10001/driver/", screen.textOf(R.id.tv_api_host))
        assertEquals("http://203.0.113.20:10001/tio/", screen.textOf(R.id.tv_push_host))
        assertEquals("切换到测试环境", screen.textOf(R.id.btn_change))
        assertEquals("当前定位经纬度", screen.textOf(R.id.tv_current_report))

        // The switch writes the test hosts, posts a rest event, clears the API services, finishes
        // the screen and starts the splash.
        screen.press(R.id.btn_change)
        Constant.run {
            assertEquals(listOf("http://203.0.113.10:9001/driver/", "http://203.0.113.10:9001/driver/", "http://203.0.113.10:9001/tio/",
                "ws://203.0.113.20:10001/ws"), listOf(SJSD_DYNAMIC_HOST, SJSD_DYNAMIC_HOST1, SJSD_DYNAMIC_PUSH, SJSD_DYNAMIC_WS))
        }
        // Exactly one event is posted, and it is a rest.
        assertTrue((events.single() as ResponseServiceBean).isRest)
        assertNull(SjsdApi.sjsdService)
        assertNull(SjsdApi.sjsdService1)
        assertNull(SjsdPushApi.sjsdService)
        assertTrue(screen.isFinishing)
        assertEquals(SplashActivity::class.java.name, nextStarted()!!.component!!.className) // recorded, not run
    }

    @Test
    fun reopenedAfterTheSwitchTheScreenShowsTheTestHostsAndSwitchesBack() {
        envir().press(R.id.btn_change)
        // A fresh screen reads the state the switch left, so it shows the test environment and
        // offers the way back.
        val screen = envir()
        assertEquals("测试环境", screen.textOf(R.id.tv_current_envir))
        assertEquals("切换到线上环境", screen.textOf(R.id.btn_change))
        screen.press(R.id.btn_change)
        assertEquals("http://203.0.113.20:10001/driver/", Constant.SJSD_DYNAMIC_HOST)
    }

    @Test
    fun theReportModeButtonsSetTheModeAndTheLabelFollowsIt() {
        var screen = envir()
        // Each report-mode button sets the area and finishes the screen. A new screen then shows
        // the label for area 2.
        screen.press(R.id.btn_change1)
        assertEquals(2, Constant.REPORT_LONLAT_AREA)
        assertTrue(screen.isFinishing)
        screen = envir()
        assertEquals("广德固定经纬度", screen.textOf(R.id.tv_current_report))
        screen.press(R.id.btn_change_report)
        assertEquals(1, Constant.REPORT_LONLAT_AREA)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun movingTheMapNamesTheCentreAndConfirmSetsTheReportPoint() {
        place("宣城站")
        val envir = envir()
        envir.press(R.id.btn_change2)
        // The pick button starts SelectReportActivity without finishing the environment screen.
        val screen = launched(SelectReportActivity::class.java)
        assertFalse(envir.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the pin is set 500 ms after the map loads
        screen.findViewById<MapView>(R.id.map_view).map.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(30.95, 118.75)))
        shadowOf(Looper.getMainLooper()).runOneTask() // the map reports the move; its lookup is on its way
        tap(screen.findViewById(R.id.btn_confirm_select)) // before the point's name is back: nothing is saved
        assertFalse(screen.isFinishing)
        // The label lists longitude before latitude: 118.75,30.95.
        waitFor("the reverse geocode") { screen.textOf(R.id.tv_latlonpoint) == "当前经纬度：118.75,30.95" }
        assertEquals("宣城站", screen.textOf(R.id.tv_name))

        tap(screen.findViewById(R.id.btn_confirm_select))
        assertTrue(screen.isFinishing)
        // Confirming once the point has a name sets area 3 and stores the point and its name,
        // which the environment screen then shows.
        assertEquals(3, Constant.REPORT_LONLAT_AREA)
        assertEquals(118.75, Constant.SELECT_LONGITUDE!!, 1e-9)
        assertEquals(30.95, Constant.SELECT_LATITUDE!!, 1e-9)
        assertEquals("宣城站", Constant.SELECT_REPORT)
        assertEquals("选择的上报经纬度 : 宣城站", envir().textOf(R.id.tv_current_report))
    }

    @Test
    fun aFailedLookupResetsTheReportLabelsAndSaysSo() {
        val screen = Robolectric.buildActivity(SelectReportActivity::class.java).setup().get()
        // From now on the geocoder returns an error instead of an address.
        shadowOf(SharedGeocoder.get(app)).setErrorMessage("offline")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor("the failed geocode") { ShadowToast.getTextOfLatestToast() == "位置信息获取失败~" }
        // Both labels go back to their waiting text, and confirming saves nothing, leaving area 1.
        assertEquals("当前位置：正在获取中...", screen.textOf(R.id.tv_name))
        assertEquals("当前经纬度：正在获取中...", screen.textOf(R.id.tv_latlonpoint))
        screen.press(R.id.btn_confirm_select)
        assertFalse(screen.isFinishing)
        assertEquals(1, Constant.REPORT_LONLAT_AREA)
    }

    @Test
    fun navigationPlansTheRouteAndCancellingClosesAndPostsNaviBack() {
        // NaviLatLng takes latitude first: the start is 30.95,118.75 and the end is 30.95,118.85.
        val intent = Intent(app, StartNaviActivity::class.java)
            .putExtra("start_latlng", NaviLatLng(30.95, 118.75)).putExtra("end_latlng", NaviLatLng(30.95, 118.85))
        val navi = Robolectric.buildActivity(StartNaviActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(AMapNavi.getInstance(app).naviPath) // the screen asked for its route

        (navi.get() as AMapNaviViewListener).onNaviCancel()
        assertTrue(navi.get().isFinishing)
        navi.pause().stop().destroy()
        // Only one NaviBackBean(false) reaches the bus during the whole test.
        assertEquals(listOf(NaviBackBean(false)), events)
    }
}
