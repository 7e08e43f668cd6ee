/*
 * Lets the signed-in user verify their stored account phone: they request an SMS code, then submit
 * it, and a non-empty token in the reply opens ModifyPhoneActivity and closes this screen. Each
 * network call runs on the main dispatcher and fetches on IO through withContext. Its Deferred is
 * kept in a field, so a repeat tap or cancelRequest can cancel it. When a code request succeeds, a
 * countdown task goes on the shared Timer and updates the code button through the Handler.
 * onDestroy stops both.
 */
package com.torridex.driving.driver.setting

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.login.RegisterTimer
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.hindPhoneCenter
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setVisible
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_auth_phone.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * 验证手机号码
 */
class AuthPhoneActivity : BaseActivity() {

    /**
     * Holds the in-flight SMS-code request so the next tap or cancelRequest can cancel it; it is
     * assigned inside the IO block.
     */
    private var vertifyCodeAnsy: Deferred<PayloadResult?>? = null
    private var updateTokenAsync: Deferred<SjsdPayload<String?>?>? = null
    /**
     * Created without a Looper, so it binds to the thread that builds the activity, the main
     * thread, and countdown updates can touch views.
     */
    private val handle = Handler()
    /**
     * One Timer for the activity's lifetime; once cancelled in onDestroy it accepts no new tasks.
     */
    private val timer = Timer()

    override fun setLayoutId(): Int = R.layout.activity_auth_phone

    override fun initData() {
        // Shows the stored account number through hindPhoneCenter; a missing user passes null.
        et_phone.hindPhoneCenter(Store.getInstance().getUser()?.account)
    }

    override fun bindListener() {
        btn_next?.clickWithTrigger {
            // An empty code stops here with a warning, so no token request is sent.
            if (et_code?.getTextStr().isNullOrEmpty()) {
                showWarnToast(getString(R.string.input_vertify_code))
                return@clickWithTrigger
            }
            authPhone()
        }
        tv_code?.clickWithTrigger {
            getVertifyCode()
        }

        et_code?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the code field has text.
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

    //认证手机号
    private fun authPhone() {
        showProgress("认证中~")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any earlier token request first, so only the latest reply can start
                // ModifyPhoneActivity.
                updateTokenAsync?.cancelByActive()
                val payload = withContext(Dispatchers.IO) {
                    val service = SjsdApi.getFastSjsdService()
                    updateTokenAsync = service?.getUpdateTokenAsync(et_code?.getTextStr())
                    updateTokenAsync?.await()
                }
                hideProgress()
                // A null payload and a null or empty data string both count as failure; only a
                // non-empty token is passed on as auth_token.
                if (payload != null && !payload.data.isNullOrEmpty()) {
                    startActivity<ModifyPhoneActivity>("auth_token" to payload.data)
                    finish()
                } else {
                    showErrorToast("认证失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast("${e.getErrorMessage()}")
                hideProgress()
            }
        }
    }

    private fun getVertifyCode() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                vertifyCodeAnsy?.cancelByActive()
                // The account number comes from Store, not from the masked text field.
                val payload = withContext(Dispatchers.IO) {
                    val service = SjsdApi.getFastSjsdService()
                    vertifyCodeAnsy =
                        service?.getSmsCodeAsync(Store.getInstance().getUser()?.account)
                    vertifyCodeAnsy?.await()
                }
                hideProgress()
                if (payload != null) {
                    setResultData(payload)
                } else {
                    showErrorToast("获取验证码失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                e.printStackTrace()
                showErrorToast("${e.getErrorMessage()}")
            }

        }
    }

    private fun setResultData(payload: PayloadResult) {
        // Only an OK result starts the countdown; any other result shows the failure toast and
        // leaves the button enabled.
        if (payload.isOk()) {
            getCodeStart()
        } else {
            showErrorToast("获取验证码失败~")
        }

    }

    private fun getCodeStart() {
        // The task is scheduled with delay 0 and period 1000 ms, so the first tick runs at once
        // and then one runs each second. The tick lambda shows its number as seconds and disables
        // the button. The finish lambda restores "重新获取" and re-enables it.
        timer.scheduleAtFixedRate(
            RegisterTimer(60, handle, {
                tv_code?.text = "重新获取"
                tv_code?.isEnabled = true
            }, {
                tv_code.text = "${it}秒后重新获取"
                tv_code.isEnabled = false
            }), 0, 1000
        )
    }

    /**
     * Cancels both pending requests if they are still active; either field may be null if never
     * used.
     */
    override fun cancelRequest() {
        vertifyCodeAnsy?.cancelByActive()
        updateTokenAsync?.cancelByActive()
    }

    override fun onDestroy() {
        // Cancelling the Timer stops new ticks. Clearing the Handler drops ticks already posted,
        // so none of them touch views after destruction.
        timer.cancel()
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
