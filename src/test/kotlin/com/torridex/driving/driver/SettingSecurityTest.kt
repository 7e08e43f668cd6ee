/*
 * Covers password and phone-number changes through the settings screens, checking results against
 * the driver records the server keeps. Each successful change ends the session: the token is
 * cleared, the settings screens finish and the login screen starts, after which only the new
 * credentials log in. Field checks answer at once with a toast, while server refusals arrive
 * asynchronously and are awaited with waitFor. Tests log in through signIn first, and they inherit
 * setup, teardown and the typing and tapping helpers from DriverScreenTest.
 */
package com.torridex.driving.driver

import android.content.Intent
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.setting.AuthPhoneActivity
import com.torridex.driving.driver.setting.ModifyPasswordActivity
import com.torridex.driving.driver.setting.ModifyPhoneActivity
import com.torridex.driving.driver.setting.SettingActivity
import com.torridex.driving.driver.util.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingSecurityTest : DriverScreenTest() {

    @Test
    fun changingThePasswordLogsOutAndOnlyTheNewOneLogsIn() {
        logIn()
        val setting = open(SettingActivity::class.java).click(R.id.ll_pawwsord)
        // launched waits for the settings row to start the modify screen, then builds it with the
        // intent the app sent.
        val modify = launched(ModifyPasswordActivity::class.java)
            .type(R.id.et_old_password to "pw1234", R.id.et_new_password to "new5678", R.id.et_confirm_password to "new5678")
        modify.confirm()
        // Waiting for the login screen also lets the change request finish, so the toast and token
        // checked below are final.
        launched(LoginActivity::class.java)
        assertEquals("修改成功~", toast)
        assertTrue(setting.isFinishing && modify.isFinishing)
        assertEquals("", Store.instance.token)
        // The old password is refused now that the server stores the new one.
        loginScreen(ME, "pw1234")
        waitFor("the server's refusal") { toast == "密码错误" }
        loginScreen(ME, "new5678")
        waitFor("the workbench") { started(MainActivity::class.java) != null }
    }

    @Test
    fun passwordFieldsAreCheckedAndAWrongOldPasswordFails() {
        logIn()
        val modify = open(ModifyPasswordActivity::class.java)
        // Each row fills one more of the three fields, so the warnings appear in the order the
        // screen checks them: old, new, confirmation, then a mismatch between new and
        // confirmation.
        for ((typed, warning) in listOf(listOf("", "", "") to "请输入旧密码~", listOf("pw1234", "", "") to "请输入新密码~",
                listOf("pw1234", "a1", "") to "请再次输入新密码", listOf("pw1234", "a1", "a2") to "确认密码与新密码不一致,请重新输入~")) {
            modify.type(R.id.et_old_password to typed[0], R.id.et_new_password to typed[1], R.id.et_confirm_password to typed[2]).confirm()
            assertEquals(warning, toast)
        }
        // Only the old and confirmation fields are retyped; the new field still holds "a1" from
        // the last row, so the two agree and the request reaches the server with a wrong old
        // password.
        modify.type(R.id.et_old_password to "wrong1", R.id.et_confirm_password to "a1").confirm()
        waitFor("the failure") { toast == "修改失败~" }
        // The refusal leaves the stored password unchanged.
        assertEquals("pw1234", server.driver(ME)!!.password)
    }

    @Test
    fun changingThePhoneMovesTheAccountAndLogsInWithTheNewNumber() {
        logIn()
        open(SettingActivity::class.java).click(R.id.ll_modify_phone)
        val auth = launched(AuthPhoneActivity::class.java)
        // The logged-in number 13800000011 is shown with its middle four digits masked.
        assertEquals("138****0011", auth.text(R.id.et_phone))
        auth.click(R.id.tv_code)
        // The code is read back from the server, so the test types whatever the server generated.
        waitFor("the code") { server.smsCode(ME) != null }
        auth.type(R.id.et_code to server.smsCode(ME)!!).click(R.id.btn_next)
        val modify = launched(ModifyPhoneActivity::class.java)
        assertEquals("138****0011", modify.text(R.id.tv_current_phone))
        modify.type(R.id.et_new_phone to NEW).click(R.id.tv_code)
        waitFor("the new phone's code") { server.smsCode(NEW) != null }
        modify.type(R.id.et_code to server.smsCode(NEW)!!).click(R.id.btn_modify)
        launched(LoginActivity::class.java)
        assertEquals("修改成功~", toast)
        assertEquals("", Store.instance.token)
        // The record under the old number is gone, which is why logging in with it then fails.
        assertNull(server.driver(ME))
        loginScreen(ME, "pw1234")
        waitFor("the old number refused") { toast == "账号不存在" }
        loginScreen(NEW, "pw1234")
        waitFor("the workbench") { started(MainActivity::class.java) != null }
    }

    @Test
    fun phoneChangeChecksTheCodeAndTheNewNumber() {
        logIn()
        val auth = open(AuthPhoneActivity::class.java).click(R.id.btn_next)
        assertEquals(auth.getString(R.string.input_vertify_code), toast)
        // A code the server never issued is refused asynchronously.
        auth.type(R.id.et_code to "000000").click(R.id.btn_next)
        waitFor("the refusal") { toast == "认证失败~" }
        // Opened directly with an auth_token extra, so the modify screen's own checks can be
        // driven without going through verification.
        val modify = open(ModifyPhoneActivity::class.java, Intent().putExtra("auth_token", "t"))
        // An empty phone number warns first; a number with no code then warns about the code.
        for ((phone, code, warning) in listOf(Triple("", "", R.string.input_new_phone), Triple(NEW, "", R.string.input_vertify_code))) {
            modify.type(R.id.et_new_phone to phone, R.id.et_code to code).click(R.id.btn_modify)
            assertEquals(modify.getString(warning), toast)
        }
        modify.type(R.id.et_new_phone to "").click(R.id.tv_code)
        assertEquals(modify.getString(R.string.input_new_phone), toast)
        // The ten-digit 1390000002 fails the format check on both the code button and the modify
        // button.
        for (button in listOf(R.id.tv_code, R.id.btn_modify)) {
            modify.type(R.id.et_new_phone to "1390000002", R.id.et_code to "123456").click(button)
            assertEquals("手机号格式不正确,请重新输入~", toast)
        }
        // The format check stops the code request, so the server holds no code for that number.
        assertNull(server.smsCode("1390000002"))
    }

    companion object {
        /**
         * The eleven-digit number the account moves to in the phone-change test.
         */
        const val NEW = "13900000022"
    }
}
