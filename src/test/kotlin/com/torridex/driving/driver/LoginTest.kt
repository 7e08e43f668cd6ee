/*
 * Checks the login screen against the server. A successful login stores the driver and starts
 * MainActivity with a bundle that depends on verifyStatus. The file also covers button enabling,
 * the phone format check, a wrong password, reply parsing, the register and forget-password links,
 * and the back key. The companion's helpers are shared with ForgetPasswordTest. logIn fills a
 * fresh screen and taps login, mainIntent waits for a MainActivity intent, and pages reads that
 * intent's bundle in a fixed order.
 */
package com.torridex.driving.driver

import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.login.ForgetPasswordActivity
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.login.RegisterActivity
import com.torridex.driving.driver.net.GsonTypeAdapterFactory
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var server: server.StandInServer

    companion object {
        /** Types [phone] and [password] into a fresh login screen and taps login. */
        fun logIn(phone: String, password: String): LoginActivity {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.findViewById<EditText>(R.id.et_phone).setText(phone)
            login.findViewById<EditText>(R.id.et_password).setText(password)
            login.findViewById<TextView>(R.id.tv_login).performClick()
            return login
        }

        /** Waits for the app to start MainActivity and returns that intent. */
        fun mainIntent(): Intent {
            var intent: Intent? = null
            // Started intents for other activities are passed over. The elvis keeps an intent
            // already found, so a later poll that gets null or another intent does not erase it.
            waitFor("MainActivity") { intent = nextStarted()?.takeIf { it.component?.className == MainActivity::class.java.name } ?: intent; intent != null }
            return intent!!
        }

        /** The intent's "bundle" as show_index, hide_index, work_ischecking. */
        fun pages(intent: Intent) = intent.getBundleExtra("bundle")!!.run { listOf(getInt("show_index"), getInt("hide_index"), getBoolean("work_ischecking")) }
    }

    @Before fun setUp() { server = startServer() }
    @After fun tearDown() = server.shutdown()

    @Test
    fun loginStoresTheDriverAndOpensTheWorkbench() {
        server.addDriver("13800000001", "pass123", verifyStatus = 2)
        val login = logIn("13800000001", "pass123")
        val main = mainIntent()
        // verifyStatus 2 shows page 0 and hides page 1, with checking false.
        assertEquals(listOf(0, 1, false), pages(main))
        assertTrue(login.isFinishing)
        // The account and password typed are the ones stored in Store's user.
        assertTrue(Store.instance.checkLogin())
        assertEquals("13800000001", Store.instance.user!!.account)
        assertEquals("pass123", Store.instance.user!!.password)
        Robolectric.buildActivity(MainActivity::class.java, main).setup().pause().stop().destroy() // it opens against the stand-in
    }

    @Test
    fun bundleFollowsVerifyStatus() {
        server.addDriver("13800000002", "pass123", verifyStatus = 1)
        server.addDriver("13800000003", "pass123", verifyStatus = 4)
        logIn("13800000002", "pass123")
        assertEquals(listOf(1, 0, true), pages(mainIntent()))
        logIn("13800000003", "pass123")
        // Status 4 (rejected) shows the same pages as status 1 but with checking false.
        assertEquals(listOf(1, 0, false), pages(mainIntent()))
    }

    @Test
    fun fieldChecksAndWrongPassword() {
        server.addDriver("13800000004", "pass123")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = login.findViewById<TextView>(R.id.tv_login)
        assertFalse(button.isEnabled)
        login.findViewById<EditText>(R.id.et_phone).setText("1380000000")
        // The button stays disabled until both fields hold text.
        assertFalse(button.isEnabled)
        login.findViewById<EditText>(R.id.et_password).setText("pass123")
        assertTrue(button.isEnabled)
        button.performClick()
        // The number has only ten digits, yet the button is enabled. The format check runs only on
        // click and answers with a toast instead of a request.
        assertEquals("手机号不正确~", ShadowToast.getTextOfLatestToast())

        logIn("13800000004", "wrong")
        waitFor("the server's message") { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(Store.instance.checkLogin())
        // A failed login stores no session and starts no activity.
        assertNull(nextStarted())
    }

    @Test
    fun aReplyFieldOfAnotherShapeIsSkippedWhole() {
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonTypeAdapterFactory()).serializeNulls().create() // as SjsdApi's
        // data is an object where a String is expected. The factory skips that field, and status
        // and msg still parse.
        val reply = gson.fromJson<SjsdPayload<String?>>("""{"status":500,"data":{"a":1,"b":[2,3]},"msg":"密码错误"}""",
            object : TypeToken<SjsdPayload<String?>>() {}.type)
        assertEquals(500, reply.status)
        assertEquals("密码错误", reply.msg)
    }

    @Test
    fun backExitsAndLinksOpenRegisterAndForgetPassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.tv_register).performClick()
        assertEquals(RegisterActivity::class.java.name, nextStarted()!!.component!!.className)
        login.findViewById<TextView>(R.id.tv_forget_password).performClick()
        assertEquals(ForgetPasswordActivity::class.java.name, nextStarted()!!.component!!.className)
        login.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Back on the login screen finishes it.
        assertTrue(login.isFinishing)
    }
}
