/*
 * Exercises the forget-password screen under Robolectric against a server from startServer that
 * holds one driver whose password is old123. setUp builds a fresh activity for each test, and
 * tearDown destroys it before shutting the server down. requestCode types the phone number, taps
 * the code button and waits until the button shows the 60-second countdown text and is disabled.
 * It then returns the code the server recorded for that number. One test resets the password and
 * checks both logins through LoginTest's helpers. The other sends a wrong code, then checks that
 * the screen stays open and the countdown button recovers after a stop and restart.
 */
package com.torridex.driving.driver

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torridex.driving.driver.login.ForgetPasswordActivity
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {
    private lateinit var server: server.StandInServer
    private lateinit var screen: ActivityController<ForgetPasswordActivity>
    private fun text(id: Int) = screen.get().findViewById<TextView>(id)
    private fun tap(id: Int) = tap(screen.get().findViewById<View>(id))
    private fun type(id: Int, s: String) = screen.get().findViewById<EditText>(id).setText(s)

    @Before fun setUp() {
        server = startServer()
        server.addDriver("13700000001", "old123")
        screen = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup()
    }
    @After fun tearDown() {
        screen.pause().stop().destroy() // ends the countdown
        server.shutdown()
    }

    private fun requestCode(): String {
        type(R.id.et_phone, "13700000001")
        tap(R.id.tv_code)
        waitFor("the countdown") { text(R.id.tv_code).text == "60秒后重新获取" && !text(R.id.tv_code).isEnabled }
        // The !! fails the test when the server holds no code for this number, that is, when the
        // code request never reached it.
        return server.smsCode("13700000001")!!
    }

    @Test
    fun newPasswordReplacesTheOld() {
        type(R.id.et_code, requestCode())
        type(R.id.et_password, "new456")
        tap(R.id.tv_register)
        waitFor("the screen to close") { screen.get().isFinishing }

        // The old password must now be refused with the server's message, so the reset replaced it
        // rather than adding a second one.
        LoginTest.logIn("13700000001", "old123")
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "密码错误" }
        LoginTest.logIn("13700000001", "new456")
        LoginTest.mainIntent()
    }

    @Test
    fun wrongCodeKeepsTheScreenAndTheCountdownWorksAfterComingBack() {
        requestCode()
        type(R.id.et_code, "000000")
        type(R.id.et_password, "new456")
        tap(R.id.tv_register)
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(screen.get().isFinishing)
        // The server's record still holds old123, so a rejected code changes nothing on the server
        // side.
        assertEquals("old123", server.driver("13700000001")!!.password)

        Thread.sleep(1100) // a second's tick is posted, not yet shown, as the user leaves
        screen.pause().stop()
        // Idling the main looper while the screen is stopped runs the tick posted during the sleep
        // with the screen hidden. After the restart the button must be enabled again, and a second
        // requestCode must reach the full 60-second text again.
        shadowOf(Looper.getMainLooper()).idle()
        screen.restart().start().resume()
        assertTrue(text(R.id.tv_code).isEnabled)
        requestCode()
    }
}
