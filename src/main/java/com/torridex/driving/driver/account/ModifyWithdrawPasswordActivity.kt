/*
 * Lets the signed-in user change the withdrawal password, using an SMS code sent to the account
 * stored in Store. bindListener wires the title's confirm button, the code button and the clear
 * icon. Confirm runs modifyWithdrawPassoword, which checks the form before updateSecurePwd sends
 * the new password and code. getVertifyCode requests the code and, through setResultData, starts a
 * countdown on tv_code. Each request is held in a Deferred field so cancelRequest can cancel it,
 * and onDestroy stops the timer and clears the handler.
 */
package com.torridex.driving.driver.account

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.RegisterTimer
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.hindPhoneCenter
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setVisible
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.widget.CommTitleView

import java.util.Timer
import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_modify_withdraw_password.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyWithdrawPasswordActivity : BaseActivity() {
    /**
     * The pending SMS-code request; it is replaced on every tap of tv_code, and the previous one
     * is passed to cancelByActive first.
     */
    var vertifyCodeAnsy: Deferred<PayloadResult?>? = null

    var updateSecurePwdAsync: Deferred<PayloadResult?>? = null
    private val handle = Handler()
    /**
     * One Timer serves every countdown this screen starts; it is cancelled only in onDestroy.
     */
    private val timer = Timer()

    override fun cancelRequest() {
        vertifyCodeAnsy?.cancelByActive()
        updateSecurePwdAsync?.cancelByActive()
    }

    override fun initData() {
        // Shows the stored account in the phone field through hindPhoneCenter instead of letting
        // the user type a number.
        et_phone.hindPhoneCenter(Store.instance.user?.account)
    }

    override fun bindListener() {
        comm_title_view?.setOnConfirmClickListener(object : CommTitleView.OnConfirmClickListener {
            override fun onConfirmClick() {
                modifyWithdrawPassoword()
            }
        })

        tv_code?.clickWithTrigger {
            getVertifyCode()
        }

        et_code?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the code field holds text, so an empty or
                // null Editable hides it.
                iv_code_delete?.setVisible(!s?.toString().isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        iv_code_delete?.setOnClickListener {
            et_code?.setText("")
            iv_code_delete?.setVisible(false)
        }
    }

    private fun modifyWithdrawPassoword() {
        val vertifyCode = et_code?.getTextStr()
        if (vertifyCode.isNullOrEmpty()) {
            showWarnToast(R.string.input_vertify_code)
            return
        }
        val newPassword = et_new_password?.getTextStr()
        if (newPassword.isNullOrEmpty()) {
            showWarnToast(R.string.input_new_password)
            return
        }

        val confirmPassword = et_confirm_password?.getTextStr()
        if (confirmPassword.isNullOrEmpty()) {
            showWarnToast(R.string.input_confirm_password)
            return
        }

        // Rereads both fields rather than using the values above; for example, "abc1" against
        // "abc2" shows the mismatch warning and sends nothing.
        if (et_new_password?.getTextStr() != et_confirm_password?.getTextStr()) {
            showWarnToast("两次输入的密码不一致,请重新输入~")
            return
        }

        updateSecurePwd()
    }

    private fun updateSecurePwd() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Passes any earlier update to cancelByActive before a new one is stored, so a
                // double tap on confirm leaves only the latest request in the field.
                updateSecurePwdAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // The field is set inside the IO block so cancelRequest can reach the
                    // in-flight call while this coroutine waits on it.
                    updateSecurePwdAsync = SjsdApi.getFastSjsdService()?.motifyWithdrawPasswordAsync(
                        et_new_password?.getTextStr(),
                        et_code?.getTextStr()
                    )

                    updateSecurePwdAsync?.await()
                }

                // A null result, for example when getFastSjsdService returns null, goes through
                // isOk and the failure toast rather than throwing.
                if (result.isOk()) {
                    showSuccessToast("修改成功~")
                    finish()
                } else {
                    showErrorToast("修改密码失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    private fun getVertifyCode() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                vertifyCodeAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // The code is sent to the stored account, not to anything typed on this
                    // screen.
                    vertifyCodeAnsy = SjsdApi.getFastSjsdService()?.getSmsCodeAsync(Store.instance.user?.account)

                    vertifyCodeAnsy?.await()
                }
                hideProgress()
                // Only a null result is rejected here; a non-null result that is not ok is handled
                // in setResultData.
                if (result != null) {
                    setResultData(result)
                } else {
                    showErrorToast("获取验证码失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                e.printStackTrace()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    fun setResultData(result: PayloadResult?) {
        if (result.isOk()) {
            getCodeStart()
        } else {
            showErrorToast("获取验证码失败~")
        }
    }

    // 60-second countdown on the code button, ticking once per second
    private fun getCodeStart() {
        // Period 1000 ms with delay 0 gives the first tick at once. A new RegisterTimer is
        // scheduled on the same Timer each time a code request succeeds.
        timer.scheduleAtFixedRate(
            RegisterTimer(
                60,
                handle,
                {
                    // Runs when RegisterTimer finishes: the button reads "get again" and can be
                    // tapped.
                    tv_code?.text = "重新获取"
                    tv_code?.isEnabled = true
                },
                {
                    // it is the remaining count handed over by RegisterTimer, shown while the
                    // button stays disabled.
                    tv_code.text = "${it}秒后重新获取"
                    tv_code.isEnabled = false
                }
            ), 0, 1000
        )
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_modify_withdraw_password
    }

    /**
     * Cancelling the timer and removing everything queued on handle before super.onDestroy stops
     * countdown posts from touching tv_code after the screen is gone.
     */
    override fun onDestroy() {
        timer.cancel()
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
