/*
 * Tests the registration screen against a server started for each test. Requesting an SMS code
 * starts a 60-second countdown on the code button, and the code the server recorded for that phone
 * is read back to fill in the form. Registering needs a phone number, code, password and a ticked
 * agreement. On success the driver is stored on the server and logged in, MainActivity opens once
 * and the screen finishes.
 */
package com.torridex.driving.driver

import android.text.Spanned
import android.text.style.ClickableSpan
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torridex.driving.driver.login.RegisterActivity
import com.torridex.driving.driver.setting.NormalWebActivity
import com.torridex.driving.driver.util.Store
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private lateinit var server: server.StandInServer
    private lateinit var screen: ActivityController<RegisterActivity>
    private val reg get() = screen.get()
    private fun text(id: Int) = reg.findViewById<TextView>(id)
    private fun tap(id: Int) = tap(reg.findViewById<View>(id))
    private fun type(id: Int, s: String) = reg.findViewById<EditText>(id).setText(s)

    @Before fun setUp() {
        server = startServer()
        screen = Robolectric.buildActivity(RegisterActivity::class.java).setup()
    }
    @After fun tearDown() {
        screen.pause().stop().destroy() // ends the countdown
        server.shutdown()
    }

    /**
     * The first countdown label, 60秒后重新获取, shows that the request went out. Only then is the
     * server's code for the phone read.
     */
    private fun requestCode(phone: String): String {
        type(R.id.et_phone, phone)
        tap(R.id.tv_code)
        waitFor("the countdown") { text(R.id.tv_code).text == "60秒后重新获取" }
        return server.smsCode(phone)!!
    }

    @Test
    fun registerWithTheSmsCodeCreatesTheDriverAndLogsIn() {
        val code = requestCode("13900000001")
        // The button stays disabled while the countdown runs, one second at a time.
        assertFalse(text(R.id.tv_code).isEnabled)
        waitFor("the next second") { text(R.id.tv_code).text == "59秒后重新获取" }
        type(R.id.et_code, code)
        type(R.id.et_password, "secret1")
        tap(R.id.iv_read)
        tap(R.id.tv_register)
        assertEquals(listOf(1, 0, false), LoginTest.pages(LoginTest.mainIntent()))
        // Half a second later, with the looper idle, no second MainActivity start has been
        // recorded.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("MainActivity opens once", nextStarted())
        // The server keeps the password exactly as typed.
        assertEquals("secret1", server.driver("13900000001")!!.password)
        assertEquals("13900000001", Store.instance.user!!.account)
        assertTrue(Store.instance.checkLogin())
        assertTrue(reg.isFinishing)
    }

    @Test
    fun codeNeedsAnElevenDigitPhoneAndCountsDownAgainAfterComingBack() {
        // No phone number, then only ten digits: each case shows its own toast and requests no
        // code.
        tap(R.id.tv_code)
        assertEquals("请输入手机号~", ShadowToast.getTextOfLatestToast())
        type(R.id.et_phone, "1390000000")
        tap(R.id.tv_code)
        assertEquals("请输入正确的手机号~", ShadowToast.getTextOfLatestToast())
        requestCode("13900000002")
        // Leaving the screen and coming back re-enables the code button, so a second code can be
        // requested for the same phone.
        screen.pause().stop().restart().start().resume()
        assertTrue(text(R.id.tv_code).isEnabled)
        requestCode("13900000002")
    }

    @Test
    fun agreementMustBeTickedAndItsLinkOpensTheContract() {
        type(R.id.et_phone, "13900000003")
        type(R.id.et_code, "123456")
        // iv_read toggles the tick, and the register button needs every field filled plus the
        // tick. A second tap clears the tick and disables the button again.
        tap(R.id.iv_read)
        assertFalse("no password yet", text(R.id.tv_register).isEnabled)
        type(R.id.et_password, "secret1")
        assertTrue(text(R.id.tv_register).isEnabled)
        tap(R.id.iv_read)
        assertFalse(text(R.id.tv_register).isEnabled)

        val rule = text(R.id.tv_rule)
        (rule.text as Spanned).getSpans(0, rule.text.length, ClickableSpan::class.java)[0].onClick(rule)
        val web = nextStarted()!!
        assertEquals(NormalWebActivity::class.java.name, web.component!!.className)
        assertEquals(reg.getString(R.string.service_contract), web.getStringExtra("web_title"))
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        requestCode("13900000004")
        type(R.id.et_code, "000000")
        type(R.id.et_password, "secret1")
        tap(R.id.iv_read)
        tap(R.id.tv_register)
        // The server's own message is shown as a toast and no driver is created. The screen stays
        // open for another try.
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertNull(server.driver("13900000004"))
        assertFalse(reg.isFinishing)
    }
}
