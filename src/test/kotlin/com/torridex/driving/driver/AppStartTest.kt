package com.torridex.driving.driver

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.setting.NormalWebActivity
import com.torridex.driving.driver.util.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartAsksConsentThenOpensLoginAndNotAgain() {
        assertTrue(RuntimeEnvironment.getApplication() is SjsdApplication)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val protocol = latestDialog()!!
        val text = protocol.findViewById<TextView>(R.id.tv_protocol_and_policy)
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        links[0].onClick(text)
        val web = nextStarted()!!
        assertEquals(NormalWebActivity::class.java.name, web.component!!.className)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.service_contract), web.getStringExtra("web_title"))

        protocol.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(Store.instance.isAgreePrivacy)
        waitFor("the authorize dialog") { latestDialog() !== protocol }
        val authorize = latestDialog()!!
        authorize.findViewById<View>(R.id.bt_ok).performClick()
        val login = launched(LoginActivity::class.java)
        assertTrue(login.findViewById<View>(R.id.et_phone).isShown)

        Store.instance.isFirstStart = false // as the home screen's first start leaves it
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(latestDialog() == null || latestDialog() === authorize)
        launched(LoginActivity::class.java)
    }

    @Test
    fun refusingConsentClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        latestDialog()!!.findViewById<View>(R.id.tv_no_use).performClick()
        assertTrue(splash.isFinishing)
        assertTrue(!Store.instance.isAgreePrivacy)
    }
}
