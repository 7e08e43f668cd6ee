/*
 * Holds the rig that the push tests share, and tests the driver service. PushRig starts a server,
 * grants location permissions, resets the report constants, adds a verified driver, sets the
 * geocoder's answer and starts SjsdDriverService as a started service. Tests then log in and post
 * ResponseServiceBean events on the app's bus to go online, rest or switch to an order mode. They
 * send GPS positions through the app context and read the frames the driver's socket sends to the
 * server. close() undoes the rig in order: service, socket, report area and then server.
 */
package com.torridex.driving.driver

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.location.Address
import android.location.LocationManager
import android.os.Looper
import com.amap.api.SharedGeocoder
import com.torridex.driving.driver.constant.Constant
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.manager.OnePixelActivity
import com.torridex.driving.driver.manager.WebSocketManager
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.appContext
import com.torridex.driving.driver.webservice.CustomService
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.GuardService
import com.torridex.driving.driver.webservice.ResponseServiceBean
import com.torridex.driving.driver.webservice.SjsdDriverService
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** What the push tests share: the stand-in, a verified driver, the driver service as the app starts it, and GPS fixes. */
internal class PushRig {
    /**
     * Property initialisers run top to bottom, so the server exists before the driver is added and
     * the service starts.
     */
    val server = startServer()
    val app = RuntimeEnvironment.getApplication()
    val phone = "13800002222"
    /** The app's own context, which the service's location client and its forced logout use (Robolectric keeps the first test's). */
    val ctx = appContext
    val service = run {
        // Permissions are granted before the service starts, so its location client can ask for
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Store.instance.isFirstStart = false
        // These are static fields, reset here so each test starts from report area 1 with no
        // chosen point.
        Constant.REPORT_LONLAT_AREA = 1
        Constant.SELECT_LONGITUDE = null
        Constant.SELECT_LATITUDE = null
        server.addDriver(phone, "abc12345", verifyStatus = 2, name = "李师傅")
        // Every reverse geocode on the app context answers 宣城站.
        shadowOf(SharedGeocoder.get(ctx)).setFromLocation(listOf(Address(Locale.CHINA).apply { featureName = "宣城站" }))
        // startCommand(0, 1) runs onStartCommand after create, as for a started service. The
        // controller is kept so tests can reach the service and close() can destroy it.
        Robolectric.buildService(SjsdDriverService::class.java).create().startCommand(0, 1)
    }

    /** Logs the driver in and starts listening on the server, as the login screen and the workbench do. */
    fun logIn() = runBlocking {
        // Awaiting the listen call means the server treats the driver as listening before the
        // caller goes on.
        signIn(phone, "abc12345")
        SjsdApi.getFastSjsdService()!!.startListenerAsync().await()
    }

    fun post(event: Any) {
        EventBusProvider.instance.post(event)
        // Subscribers may hand work to the main looper, so it is idled after every post.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun goOnline() {
        // All flags false, including the fourth, which the resting test sets. This is the event
        // that opens the push socket.
        post(ResponseServiceBean(false, "", "", false, false, false))
        waitFor("the push socket") { pushOpen(server, phone, service.get()) }
    }

    /** The next frame the driver's socket sends, after fixing at (lat, lon). */
    fun frameAfterFix(lat: Double, lon: Double): JSONObject {
        // The frame count is taken before the position is sent, and the first frame past it is
        // returned. With 3 frames already stored, for example, this returns frames[3], so an
        // earlier frame is never mistaken for this position's.
        val n = server.frames(phone).size
        gpsFix(ctx, lat, lon)
        waitFor("a frame") { server.frames(phone).size > n }
        return JSONObject(server.frames(phone)[n])
    }

    fun close() {
        service.destroy()
        WebSocketManager.getInstance().close()
        // Puts back the static report area that some tests change.
        Constant.REPORT_LONLAT_AREA = 1
        server.shutdown()
    }
}

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val r = PushRig()

    @After
    fun tearDown() = r.close()

    @Test
    fun goingOnlineOpensTheSocketLocatesAndReportsOnlineTimeUntilRest() {
        // The service runs in the foreground from its first start, with this title on its
        // notification.
        val notification = shadowOf(r.service.get()).lastForegroundNotification!!
        assertEquals("代驾司机端正在运行中", notification.extras.getString(Notification.EXTRA_TITLE))
        r.logIn()
        // Logging in alone does not open the socket; only going online does.
        assertFalse(r.server.socketOpen(r.phone))
        r.goOnline()
        val d = r.server.driver(r.phone)!!
        // Type 1 is the idle location frame, and the server stores its longitude on the driver.
        assertEquals(1, r.frameAfterFix(30.94, 118.76).getInt("type"))
        assertEquals(118.76, d.lon!!, 1e-9)
        val online = d.online.values.sum()
        // The server clock and the main looper both move on three minutes, so the service's timer
        // reports at least 180 more seconds online.
        r.server.advanceClock(180)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        waitFor("the online report") { d.online.values.sum() >= online + 180 }

        // Fourth flag true means rest: the socket closes and the GPS listeners are removed.
        r.post(ResponseServiceBean(false, "", "", true, false, false))
        waitFor("the socket to close") { !r.server.socketOpen(r.phone) }
        assertTrue(shadowOf(r.ctx.getSystemService(LocationManager::class.java)).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
        r.server.advanceClock(180)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        // A short real-time wait after another three minutes. The total staying under online+190
        // means no second 180-second report arrived.
        Thread.sleep(300)
        assertTrue(d.online.values.sum() < online + 190) // no report while resting
        assertTrue(Store.instance.checkLogin()) // resting is no logout
        // Resting starts no screen.
        assertNull(nextStarted())
    }

    @Test
    fun theNotificationOpensHomeWhenLoggedInElseLogin() {
        // The same PendingIntent is sent twice. The screen it opens depends on the login state at
        // tap time: LoginActivity first, then MainActivity.
        val tap = shadowOf(r.service.get()).lastForegroundNotification!!.contentIntent
        tap.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        r.logIn()
        tap.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun destroyedServicesAreStartedAgain() {
        val shadowApp = shadowOf(r.app)
        // Idles the main looper, then drains every recorded service start in order.
        fun restarted(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            return generateSequence { shadowApp.nextStartedService?.component?.className }.toList()
        }
        // A second driver service is created and the start list is cleared, so only the restarts
        // caused by its destroy are seen.
        val second = Robolectric.buildService(SjsdDriverService::class.java).create()
        shadowApp.clearStartedServices()
        second.destroy()
        val both = listOf(SjsdDriverService::class.java.name, GuardService::class.java.name)
        // Destroying the driver service starts both it and GuardService again; destroying
        // GuardService does the same below.
        assertEquals(both, restarted())
        val guard = Robolectric.buildService(GuardService::class.java).create()
        // START_STICKY asks the system to recreate the service after it is killed.
        assertEquals(Service.START_STICKY, guard.get().onStartCommand(null, 0, 1))
        guard.destroy()
        assertEquals(both, restarted())
        val custom = Robolectric.buildService(CustomService::class.java).create().startCommand(0, 1)
        assertTrue(shadowOf(custom.get()).isStoppedBySelf) // from Android O on it only stops itself
    }

    @Test
    fun theScreenOffOpensTheOnePixelPageUntilTheScreenIsOn() {
        shadowOf(r.app).checkActivities(true) // as a device: an activity that the manifest lacks is not found
        r.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // The screen-off broadcast starts OnePixelActivity. It is built here from that recorded
        // intent, and its window is 1 pixel wide.
        val page = Robolectric.buildActivity(OnePixelActivity::class.java, nextStarted()).setup().get()
        assertEquals(1, page.window.attributes.width)
        r.app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        // Screen on finishes the page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun idleReportsFollowTheReportAreaAndAnOrderSendsItsOwnFrames() {
        r.logIn()
        r.goOnline()
        // Checks the frame's type and returns its data object.
        fun data(f: JSONObject, type: Int) = f.getJSONObject("data").also { assertEquals(type, f.getInt("type")) }
        val id = Store.instance.user!!.id
        // Area 2 replaces the GPS position with a fixed point, so both the frame and the server's
        // record get that point instead of 30.94,118.76.
        Constant.REPORT_LONLAT_AREA = 2
        data(r.frameAfterFix(30.94, 118.76), 1).run { assertEquals(119.408117, getDouble("longitude"), 1e-9); assertEquals(id, getString("driverId")) }
        assertEquals(30.878349, r.server.driver(r.phone)!!.lat!!, 1e-9)
        Constant.REPORT_LONLAT_AREA = 3
        Constant.SELECT_LONGITUDE = 118.7
        Constant.SELECT_LATITUDE = 30.9
        // Area 3 reports the chosen point, here longitude 118.7.
        assertEquals(118.7, data(r.frameAfterFix(30.94, 118.76), 1).getDouble("longitude"), 1e-9)
        Constant.SELECT_LONGITUDE = null
        val n = r.server.frames(r.phone).size
        gpsFix(r.ctx, 30.94, 118.77)
        // A short real-time wait, long enough for a frame to arrive if one were sent.
        Thread.sleep(300)
        assertEquals(n, r.server.frames(r.phone).size) // area 3 with no point chosen reports nothing

        // First flag true, with passenger p1 and order o1: positions now send type 4 frames
        // carrying both ids.
        r.post(ResponseServiceBean(true, "p1", "o1", false, false, false))
        data(r.frameAfterFix(30.94, 118.76), 4).run { assertEquals("o1", getString("orderId")); assertEquals("p1", getString("passengerId")) }
        r.post(ResponseServiceBean(true, "p1", "o1", false, false, true))
        // Sixth flag true gives type 13 frames, and the first one's kmStr is 0.0.
        assertEquals("0.0", data(r.frameAfterFix(30.94, 118.76), 13).getString("kmStr"))
        // Fifth flag true gives type 11 frames. The frame right after the switch is skipped, and
        // the next one, 0.01 degrees east at latitude 30.94, covers about 0.955 km, within 0.01 of
        // the expected 0.959.
        r.post(ResponseServiceBean(true, "p1", "o1", false, true, false))
        r.frameAfterFix(30.94, 118.76)
        assertEquals(0.959, data(r.frameAfterFix(30.94, 118.77), 11).getString("kmStr").toDouble(), 0.01)
    }

    @Test
    fun aSocketClosedByTheServerLogsTheDriverOut() {
        r.logIn()
        r.goOnline()
        r.server.closeSocket(r.phone)
        // When the server closes the socket, the driver is logged out and LoginActivity is started
        // from the app context.
        waitFor("the logout") { !Store.instance.checkLogin() }
        assertEquals(LoginActivity::class.java.name, startedByApp()!!.component!!.className)
        assertFalse(Store.instance.checkLogin())
    }
}
