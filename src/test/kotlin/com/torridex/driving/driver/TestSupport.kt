/*
 * Top-level helpers shared by the screen tests. They run Robolectric's main looper, take started
 * activities from the application's queue, tap views past the app's double-click guard, feed GPS
 * fixes, log in through the API and point the app at a freshly started server. The main looper
 * runs only when told to, so every helper that expects app work idles it, and work on other
 * threads is caught by polling in waitFor. startServer has to run before a test uses any API
 * client, because it clears the cached clients built for an earlier server.
 */
package com.torridex.driving.driver

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.WeakHashMap

/** Runs the main looper until [done] holds (coroutines and HTTP calls finish on other threads), at most 10 s. */
fun waitFor(what: String = "condition", done: () -> Boolean) {
    // The 10 s is wall-clock time, which is unaffected by the looper's own clock.
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        // Idling before each check runs the main-thread callbacks that background work has posted.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // The 20 ms pause lets background threads progress, giving at most about 500 polls.
        Thread.sleep(20)
    }
    // fail throws, so a missed condition ends the test with the description.
    fail("timed out waiting for $what")
}

/** The next activity that the app started, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The next activity started, also through util.appContext, which Robolectric keeps from the JVM's first test (with its instrumentation). */
fun startedByApp(): Intent? = nextStarted() ?: org.robolectric.util.ReflectionHelpers.callInstanceMethod<Intent>(shadowOf(org.robolectric.util.ReflectionHelpers
    .getField<android.app.ActivityThread>((com.torridex.driving.driver.util.appContext as android.content.ContextWrapper).baseContext, "mMainThread").instrumentation), "getNextStartedActivity")

/** Waits for the app to start an activity of [cls] and brings it up as the system would. */
fun <T : Activity> launched(cls: Class<T>): T {
    var intent: Intent? = null
    waitFor("start of ${cls.simpleName}") {
        // Each pass takes at most one intent; one of another class is dropped and the next pass
        // takes the following one, so unrelated starts queued before the wanted one are lost.
        while (intent == null) intent = nextStarted() ?: return@waitFor false
        if (intent!!.component?.className != cls.name) intent = null
        intent != null
    }
    // Built with the intent the app sent, so the screen gets its extras.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

fun Activity.label(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.press(id: Int) = findViewById<View>(id).performClick()

/** Taps the latest dialog's confirm button. */
fun confirm() = latestDialog()!!.findViewById<View>(R.id.btn_confirm).performClick()

/**
 * Weak keys let the views of destroyed screens be collected; values are wall-clock milliseconds.
 */
private val lastTaps = WeakHashMap<View, Long>()

/** A user's tap, once the app's double-click guard (700 ms per view) lets this view through again. */
fun tap(v: View) {
    // A view tapped 300 ms ago waits 410 ms, so taps on one view are 710 ms apart, 10 ms past the
    // guard; a view's first tap does not wait.
    lastTaps[v]?.let { Thread.sleep(maxOf(0L, it + 710 - System.currentTimeMillis())) }
    v.performClick()
    lastTaps[v] = System.currentTimeMillis()
    // Runs the click's main-thread work before returning.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A GPS fix at this point on [context]'s location manager; then 5 s pass, so the next fix comes after the location client's interval. */
fun gpsFix(context: Context, lat: Double, lon: Double) {
    shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })
    // idleFor moves the looper clock on by 5 s and runs every delayed task that falls due within
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
}

/** Logs a driver in through the app's API as the login screen does: the token, then user/info, stored. */
fun signIn(phone: String, password: String) = kotlinx.coroutines.runBlocking {
    val api = com.torridex.driving.driver.net.SjsdApi.getFastSjsdService()!!
    // Both calls block the test thread through runBlocking, and the token is stored before
    // user/info is requested.
    com.torridex.driving.driver.util.Store.instance.saveToken(api.loginAsync(phone, password).await().data)
    com.torridex.driving.driver.util.Store.instance.user = api.getUserInfoAsync().await().data
}

/** The push socket is open on both sides: the stand-in holds it a moment before the service hears of it, and sends no frame before. */
fun pushOpen(server: server.StandInServer, phone: String, service: com.torridex.driving.driver.webservice.SjsdDriverService) =
    server.socketOpen(phone) && org.robolectric.util.ReflectionHelpers.getField<Boolean>(service, "isConnected")

/** Starts the backend stand-in and points the app's setting (and its cached API clients) at it. */
fun startServer(): server.StandInServer {
    val server = server.StandInServer().apply { start() }
    com.torridex.driving.driver.constant.Constant.apply {
        // Both API hosts point at the same server address.
        SJSD_DYNAMIC_HOST = server.apiHost
        SJSD_DYNAMIC_HOST1 = server.apiHost
        SJSD_DYNAMIC_PUSH = server.pushHost
        SJSD_DYNAMIC_WS = server.wsUrl
    }
    // Dropping the cached services keeps clients built for an earlier test's server from being
    // reused.
    com.torridex.driving.driver.net.SjsdApi.sjsdService = null
    com.torridex.driving.driver.net.SjsdApi.sjsdService1 = null
    com.torridex.driving.driver.net.SjsdPushApi.sjsdService = null
    // FileProvider caches its roots statically, and each test gets new app folders
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    return server
}
