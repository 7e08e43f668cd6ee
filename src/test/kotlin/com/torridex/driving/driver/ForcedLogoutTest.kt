package com.torridex.driving.driver

import android.content.Intent
import android.os.Looper
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.webservice.SjsdDriverService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {
    private lateinit var server: server.StandInServer
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var service: ServiceController<SjsdDriverService>

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() {
        main.pause().stop().destroy()
        service.destroy()
        server.shutdown()
    }

    @Test
    fun revokedTokenLogsTheDriverOut() {
        server.addDriver("13600000001", "pass123", verifyStatus = 2).workStatus = 1 // listening: the workbench keeps the socket open
        LoginTest.logIn("13600000001", "pass123")
        main = Robolectric.buildActivity(MainActivity::class.java, LoginTest.mainIntent()).setup()
        service = Robolectric.buildService(SjsdDriverService::class.java).create() // the service the app started
        waitFor("the socket") { server.socketOpen("13600000001") }
        waitFor("the home screen's user/info") { main.get().userInfoAnsy?.isCompleted == true }
        Thread.sleep(200) // its reply comes back to the main thread from an IO thread
        shadowOf(Looper.getMainLooper()).idle()

        while (startedByApp() != null) Unit // starts that earlier tests of this JVM left in the app context's queue
        server.revokeToken("13600000001")
        main.pause().resume() // the driver comes back to the app: user/info answers 401
        var login: Intent? = null
        waitFor("LoginActivity") { login = startedByApp()?.takeIf { it.component?.className == LoginActivity::class.java.name } ?: login; login != null }
        assertFalse(Store.instance.checkLogin())
        assertEquals("", Store.instance.token)
        assertTrue(Store.instance.user?.account.isNullOrEmpty())
        waitFor("the socket to close") { !server.socketOpen("13600000001") }
    }
}
