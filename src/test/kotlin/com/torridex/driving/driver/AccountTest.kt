package com.torridex.driving.driver

import android.app.Activity
import cn.sharesdk.wechat.friends.Wechat
import com.alipay.sdk.app.AuthTask
import com.torridex.driving.driver.account.AccountSettingActivity
import com.torridex.driving.driver.account.ModifyWithdrawPasswordActivity
import com.torridex.driving.driver.account.WithdrawAccountActivity
import com.torridex.driving.driver.account.WithdrawPasswordActivity
import com.torridex.driving.driver.util.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest : DriverScreenTest() {

    @Test
    fun withdrawPasswordIsSetThenChangedAndTheServerTakesTheNewOne() {
        logIn()
        val controller = controller(AccountSettingActivity::class.java)
        val account = controller.get()
        for ((cls, label, field, password, done) in listOf(
                Row(WithdrawPasswordActivity::class.java, R.string.withdraw_password, R.id.et_withdraw_password, "123456", "设置成功~"),
                Row(ModifyWithdrawPasswordActivity::class.java, R.string.modify_withdraw_password, R.id.et_new_password, "654321", "修改成功~"))) {
            controller.pause().resume()
            waitFor("user/info's securePassword") { account.text(R.id.tv_withdraw_password) == account.getString(label) }
            val screen = account.click(R.id.ll_withdraw_pawwsord).let { launched(cls) }
            assertEquals("138****0011", screen.text(R.id.et_phone))
            screen.click(R.id.tv_code)
            waitFor("the code") { server.smsCode(ME) != null }
            screen.type(R.id.et_code to server.smsCode(ME)!!, field to password, R.id.et_confirm_password to password).confirm()
            waitFor("the screen to close") { screen.isFinishing }
            assertEquals(done, toast)
            assertEquals(password, server.driver(ME)!!.securePassword) // what wxPay/transferWx and aliPay/transferAli check
        }
    }

    @Test
    fun withdrawPasswordScreensCheckCodeAndPasswords() {
        logIn()
        for ((cls, field, warnings) in listOf(
                Triple(WithdrawPasswordActivity::class.java, R.id.et_withdraw_password, listOf(R.string.input_vertify_code,
                    R.string.input_withdraw_password, R.string.input_password_again, "两次输入密码不一致~", "设置密码失败~")),
                Triple(ModifyWithdrawPasswordActivity::class.java, R.id.et_new_password, listOf(R.string.input_vertify_code,
                    R.string.input_new_password, R.string.input_confirm_password, "两次输入的密码不一致,请重新输入~", "修改密码失败~")))) {
            val screen = open(cls)
            val rows = listOf(listOf("", "", ""), listOf("1", "", ""), listOf("1", "111111", ""), listOf("1", "111111", "222222"), listOf("1", "111111", "111111"))
            for ((typed, warning) in rows.zip(warnings)) {
                screen.type(R.id.et_code to typed[0], field to typed[1], R.id.et_confirm_password to typed[2]).confirm()
                val expected = if (warning is Int) screen.getString(warning) else warning
                waitFor("\"$expected\"") { toast == expected }
            }
        }
        assertEquals(null, server.driver(ME)!!.securePassword)
    }

    @Test
    fun bindingWechatAndAlipayShowsBothBoundAndRebindingAsksFirst() {
        logIn()
        val bind = open(WithdrawAccountActivity::class.java)
        assertEquals(listOf("unbinding", "unbinding"), labels(bind))
        bind.click(R.id.ll_weixin)
        waitFor("the WeChat binding") { server.driver(ME)!!.wechat == Wechat.OPENID && Store.instance.user!!.isBindWechat == true }
        assertEquals("绑定成功~", toast)
        bind.click(R.id.ll_zfb)
        waitFor("the Alipay binding") { server.driver(ME)!!.alipay == AuthTask.USER_ID && Store.instance.user!!.isBindAlipay == true }
        assertEquals(listOf("binding", "binding"), labels(bind))
        assertEquals(listOf("binding", "binding"), labels(open(WithdrawAccountActivity::class.java)))
        server.driver(ME)!!.wechat = "other"
        Store.instance.user = Store.instance.user!!.copy(isBindWechat = false)
        bind.click(R.id.ll_zfb)
        assertEquals("当前账户已绑定支付宝，是否重新绑定？", dialogText(R.id.tv_tip))
        dialogClick(R.id.btn_rest)
        bind.click(R.id.ll_weixin)
        assertEquals("当前账户已绑定微信，是否重新绑定？", dialogText(R.id.tv_tip))
        dialogClick(R.id.btn_order)
        waitFor("the rebinding and its user/info") { server.driver(ME)!!.wechat == Wechat.OPENID && Store.instance.user!!.isBindWechat }
    }

    private fun labels(a: WithdrawAccountActivity) = listOf(R.id.tv_wx_status, R.id.tv_zfb_status).map {
        a.text(it).let { s -> if (s == a.getString(R.string.binding)) "binding" else if (s == a.getString(R.string.unbinding)) "unbinding" else s }
    }

    private data class Row(val cls: Class<out Activity>, val label: Int, val field: Int, val password: String, val done: String)
}
