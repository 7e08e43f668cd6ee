/*
 * Lets a signed-in driver replace the account phone number: the current number is shown masked,
 * and the new number and SMS code are checked locally before being sent with an auth token taken
 * from the intent. Requesting a code runs getVertifyCode, whose successful result passes through
 * setResultData to getCodeStart, which drives the code button through RegisterTimer on a shared
 * Timer and main-thread Handler. updateAccount submits the change and, on success, clears the
 * stored user and opens login. Both requests launch in GlobalScope on the main dispatcher, make
 * the network call on IO, and keep their Deferred in a field so a repeat request can call
 * cancelByActive on it first.
 */
package com.torridex.driving.driver.setting

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.login.RegisterTimer
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clearUser
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.hindPhoneCenter
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setVisible
import kotlinx.android.synthetic.main.activity_modify_phone.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import java.util.Timer
import java.util.concurrent.CancellationException

class ModifyPhoneActivity : BaseActivity() {
    /**
     * Latest update request, kept so the next updateAccount call can cancel it before starting
     * another.
     */
    var updateAccountAsync: Deferred<PayloadResult?>? = null
    var vertifyCodeAnsy: Deferred<PayloadResult?>? = null
    private val handle = Handler()
    private val timer = Timer()
    /**
     * Replaced in initData by the intent extra, which can be null; requests then send an empty
     * string.
     */
    var authToken: String? = ""
    override fun setLayoutId(): Int = R.layout.activity_modify_phone

    /**
     * Only the SMS-code request is cancelled here.
     */
    override fun cancelRequest() {
        vertifyCodeAnsy?.cancelByActive()
    }

    override fun initData() {
        authToken = intent?.getStringExtra("auth_token")
        tv_current_phone.hindPhoneCenter(Store.getInstance().getUser()?.account)
    }

    override fun bindListener() {
        btn_modify?.clickWithTrigger {
            // Checks run in order: empty number, empty code, then length. A 10-character number
            // with a code filled in passes the first two and gets the format warning. Only the
            // length is checked, not whether the characters are digits.
            if (et_new_phone?.getTextStr().isNullOrEmpty()) {
                showWarnToast(R.string.input_new_phone)
            } else if (et_code?.getTextStr().isNullOrEmpty()) {
                showWarnToast(R.string.input_vertify_code)
            } else if (et_new_phone?.getTextStr()?.length != 11) {
                showWarnToast("手机号格式不正确,请重新输入~")
            } else {
                updateAccount()
            }
        }

        tv_code?.clickWithTrigger {
            if (et_new_phone?.getTextStr().isNullOrEmpty()) {
                showWarnToast(R.string.input_new_phone)
            } else if (et_new_phone?.getTextStr()?.length != 11) {
                showWarnToast("手机号格式不正确,请重新输入~")
            } else {
                getVertifyCode()
            }
        }

        et_code?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the code field has text.
                iv_code_delete?.setVisible(!s?.toString().isNullOrEmpty())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        iv_code_delete?.setOnClickListener {
            et_code?.setText("")
            iv_code_delete?.setVisible(false)
        }
    }

    private fun updateAccount() {
        showProgress("正在修改~")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Runs on the main dispatcher before the IO switch, so the old request is
                // cancelled before the field is overwritten.
                updateAccountAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    updateAccountAsync = SjsdApi.getFastSjsdService()?.updateAccountAsync(et_new_phone?.getTextStr() ?: "", et_code?.getTextStr() ?: "", authToken ?: "")
                    // A null service gives a null result, which is handed on to isOk.
                    if (null == updateAccountAsync) {
                        return@withContext null
                    } else {
                        return@withContext updateAccountAsync?.await()
                    }
                }
                hideProgress()
                if (result.isOk()) {
                    showSuccessToast("修改成功~")
                    // The stored user is cleared before login opens, so the driver must sign in
                    // again.
                    clearUser()
                    exit()
                    startActivity<LoginActivity>()
                } else {
                    showErrorToast("修改失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast(e.getErrorMessage().toString())
                hideProgress()
            }
        }
    }

    private fun getVertifyCode() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                vertifyCodeAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    vertifyCodeAnsy = SjsdApi.getFastSjsdService()?.getSmsCodeAsync(et_new_phone?.getTextStr())
                    if (null == vertifyCodeAnsy) {
                        return@withContext null
                    } else {
                        return@withContext vertifyCodeAnsy?.await()
                    }
                }
                hideProgress()
                // A null result means the service or deferred was missing; a non-null one may
                // still be a failure, which setResultData handles.
                if (null != result) {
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

    fun setResultData(result: PayloadResult) {
        if (result.isOk()) {
            getCodeStart()
        } else {
            showErrorToast("获取验证码失败~")
        }
    }

    // 60-second countdown, ticking every second, before a new code can be requested
    private fun getCodeStart() {
        // Delay 0 and period 1000 ms, so the first tick runs at once and one follows every second.
        timer.scheduleAtFixedRate(RegisterTimer(60, handle, {
            tv_code?.text = "重新获取"
            tv_code?.isEnabled = true
        }, {
            // Disabling the button during the countdown stops a second countdown from being
            // scheduled on the same timer.
            tv_code.text = "${it}秒后重新获取"
            tv_code.isEnabled = false
        }), 0, 1000)
    }

    override fun onDestroy() {
        // Cancelling the Timer stops further ticks, and clearing the Handler drops already-posted
        // updates, so none reach the views after destroy.
        timer.cancel()
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
