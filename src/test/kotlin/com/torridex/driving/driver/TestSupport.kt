package com.torridex.driving.driver

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the main looper until [done] holds (coroutines and HTTP calls finish on other threads), at most 10 s. */
fun waitFor(what: String = "condition", done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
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
        while (intent == null) intent = nextStarted() ?: return@waitFor false
        if (intent!!.component?.className != cls.name) intent = null
        intent != null
    }
    return Robolectric.buildActivity(cls, intent).setup().get()
}

fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

/** Logs a driver in through the app's API as the login screen does: the token, then user/info, stored. */
fun signIn(phone: String, password: String) = kotlinx.coroutines.runBlocking {
    val api = com.torridex.driving.driver.net.SjsdApi.getFastSjsdService()!!
    com.torridex.driving.driver.util.Store.instance.saveToken(api.loginAsync(phone, password).await().data)
    com.torridex.driving.driver.util.Store.instance.user = api.getUserInfoAsync().await().data
}

/** Starts the backend stand-in and points the app's setting (and its cached API clients) at it. */
fun startServer(): server.StandInServer {
    val server = server.StandInServer().apply { start() }
    com.torridex.driving.driver.constant.Constant.apply {
        SJSD_DYNAMIC_HOST = server.apiHost
        SJSD_DYNAMIC_HOST1 = server.apiHost
        SJSD_DYNAMIC_PUSH = server.pushHost
        SJSD_DYNAMIC_WS = server.wsUrl
    }
    com.torridex.driving.driver.net.SjsdApi.sjsdService = null
    com.torridex.driving.driver.net.SjsdApi.sjsdService1 = null
    com.torridex.driving.driver.net.SjsdPushApi.sjsdService = null
    // FileProvider caches its roots statically, and each test gets new app folders
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    return server
}
