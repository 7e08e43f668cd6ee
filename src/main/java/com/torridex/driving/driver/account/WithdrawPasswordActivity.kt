/*
 * Lets the signed-in user set a withdrawal password after confirming an SMS code sent to their
 * account. Tapping the code button requests a code on the IO dispatcher, and on success starts a
 * countdown that updates the button through a main-thread Handler. Confirming checks the three
 * input fields, then submits the password and code. On success it finishes the screen. The two
 * Deferred fields hold the in-flight requests so that cancelRequest and any repeat tap can cancel
 * them, and onDestroy stops the timer and clears the handler.
 */
package com.torridex.driving.driver.account

import android.os.Handler
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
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
import java.util.TimerTask
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class WithdrawPasswordActivity : BaseActivity() {

    internal var vertifyCodeAnsy: Deferred<PayloadResult?>? = null
    internal var updateSecurePwdAsync: Deferred<PayloadResult?>? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw_password
    }

    /**
     * Cancels whichever of the two requests is still active; a cancelled coroutine lands in the
     * CancellationException branch and shows no toast.
     */
    override fun cancelRequest() {
        vertifyCodeAnsy?.cancelByActive()
        updateSecurePwdAsync?.cancelByActive()
    }

    override fun initData() {
        val etPhone = findViewById<TextView>(R.id.et_phone)
        // The account from Store is passed to hindPhoneCenter for display; it is also the number
        // the SMS code request uses.
        etPhone.hindPhoneCenter(Store.instance.getUser()?.account)
    }

    override fun bindListener() {
        findViewById<CommTitleView>(R.id.comm_title_view)?.setOnConfirmClickListener(object : CommTitleView.OnConfirmClickListener {
            override fun onConfirmClick() {
                confirmWithdrawPassword()
            }
        })

        findViewById<TextView>(R.id.tv_code)?.clickWithTrigger { getVertifyCode() }

        findViewById<ImageView>(R.id.iv_code_delete)?.setOnClickListener {
            findViewById<EditText>(R.id.et_code)?.setText("")
            findViewById<ImageView>(R.id.iv_code_delete)?.setVisible(false)
        }
    }

    private fun getVertifyCode() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any earlier code request, so only the newest one is tracked and can
                // deliver a result.
                vertifyCodeAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // If fastSjsdService is null, the field becomes null and await yields null,
                    // which falls through to the failure toast below.
                    vertifyCodeAnsy = SjsdApi.fastSjsdService?.getSmsCodeAsync(Store.instance.getUser()?.account)
                    vertifyCodeAnsy?.await()
                }
                hideProgress()
                // A null result, from a missing service or an empty response, shows the same
                // message as a result that is not ok.
                result?.let {
                    setResultData(it)
                } ?: showErrorToast("获取验证码失败~")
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

    /**
     * Starts the resend countdown only when isOk accepts the result; otherwise it reports failure.
     */
    internal fun setResultData(result: PayloadResult?) {
        if (result.isOk()) {
            getCodeStart()
        } else {
            showErrorToast("获取验证码失败~")
        }
    }

    private fun confirmWithdrawPassword() {
        val vertifyCode = findViewById<EditText>(R.id.et_code)?.getTextStr()
        // Checks run in order: code, then new password, then confirmation. The first empty one
        // shows its warning and stops.
        if (vertifyCode.isNullOrEmpty()) return showWarnToast(R.string.input_vertify_code)
        val newPassword = findViewById<EditText>(R.id.et_withdraw_password)?.getTextStr()
        if (newPassword.isNullOrEmpty()) return showWarnToast(R.string.input_withdraw_password)
        val confirmPassword = findViewById<EditText>(R.id.et_confirm_password)?.getTextStr()
        if (confirmPassword.isNullOrEmpty()) return showWarnToast(R.string.input_password_again)
        // Compared only after both values are known to be non-empty, so a mismatch here means two
        // different typed values.
        if (newPassword != confirmPassword) {
            return showWarnToast("两次输入密码不一致~")
        }
        updateSecurePwd()
    }

    private fun updateSecurePwd() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                updateSecurePwdAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // The password and code are read from the fields again at request time, not
                    // taken from the values checked above.
                    updateSecurePwdAsync = SjsdApi.fastSjsdService?.motifyWithdrawPasswordAsync(
                        findViewById<EditText>(R.id.et_withdraw_password)?.getTextStr(),
                        findViewById<EditText>(R.id.et_code)?.getTextStr()
                    )
                    updateSecurePwdAsync?.await()
                }
                // Closes the screen only on an ok result; any other result leaves the inputs in
                // place for another try.
                if (result.isOk()) {
                    showSuccessToast("设置成功~")
                    finish()
                } else {
                    showErrorToast("设置密码失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    private val handle =
        Handler()
    /**
     * One Timer for the whole activity; every successful code request schedules another task on
     * it.
     */
    private val timer = Timer()

    // Starts the 60-second resend countdown on the code button
    private fun getCodeStart() {
        val task: TimerTask = RegisterTimer(
            60, handle,
            {
                findViewById<TextView>(R.id.tv_code)?.text = "重新获取"
                findViewById<TextView>(R.id.tv_code)?.isEnabled = true
            },
            {
                // The second callback receives a count, shown as seconds remaining, and keeps the
                // button disabled during the countdown.
                findViewById<TextView>(R.id.tv_code).text = "${it}秒后重新获取"
                findViewById<TextView>(R.id.tv_code).isEnabled = false
            }
        )

        // The first tick runs at once, then one runs every 1000 ms.
        timer.scheduleAtFixedRate(task,
            0,
            1000)
    }

    override fun onDestroy() {
        // Cancelling the timer drops all its scheduled tasks; clearing the handler removes posts
        // that would otherwise touch views after destruction.
        timer.cancel()
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
