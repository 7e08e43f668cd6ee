/*
 * Shows which withdrawal accounts the signed-in user has bound, and binds new ones: the Wx account
 * through WxUtil and the Zfb account through the Alipay AuthTask. initData reads the cached user
 * from Store to set both status labels, and bindListener wires the two rows. The Zfb path runs
 * getRSAPrivateKey, then authV2 on a worker thread, whose result returns through mHandler on the
 * main thread and reaches bindAccount with the parsed user_id. The Wx path calls bindAccount with
 * an openid. A successful bind refreshes the user through getUserInfo, which rewrites the Store
 * cache and both flags, and each request keeps its Deferred in a field so that a repeat call
 * cancels the previous one.
 */
package com.torridex.driving.driver.account

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.AuthTask
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.RSAPrivateKeyBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.AuthResult
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.wxapi.WxUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 提现账户
 *
 */
class WithdrawAccountActivity : BaseActivity() {
    /**
     * Holds the in-flight key request; getRSAPrivateKey cancels the previous one before it assigns
     * a new one on the IO dispatcher.
     */
    var getRSAPrivateKeyAsync: Deferred<SjsdPayload<RSAPrivateKeyBean>>? = null
    var bindAccountAsync: Deferred<PayloadResult?>? = null

    /**
     * Both flags start false but are overwritten from the cached user in initData and after each
     * successful bind; they are nullable because they take the user's nullable fields.
     */
    private var hasBindWx: Boolean? = false
    private var hasBindZfb: Boolean? = false

    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw_account
    }

    override fun cancelRequest() {
        bindAccountAsync?.run {
            cancelByActive(this)
        }
        userInfoAnsy?.run {
            cancelByActive(this)
        }
    }

    override fun initData() {
        hasBindWx = Store.getInstance().user?.isBindWechat
        hasBindZfb = Store.getInstance().user?.isBindAlipay

        // The label shows the bound text when the flag is true and the unbound text otherwise.
        findViewById<TextView>(R.id.tv_wx_status)?.text = if (hasBindWx!!) {
            getString(R.string.binding)
        } else {
            getString(R.string.unbinding)
        }
        findViewById<TextView>(R.id.tv_zfb_status)?.text = if (hasBindZfb!!) {
            getString(R.string.binding)
        } else {
            getString(R.string.unbinding)
        }
    }

    override fun bindListener() {
        findViewById<LinearLayout>(R.id.ll_weixin)?.clickWithTrigger {
            // When already bound, the confirmation dialog runs the same bind flow only in its
            // confirm callback, and the cancel callback does nothing. Both branches pass only the
            // openid, so bindAccount sees a null accountId.
            if (hasBindWx!!) {
                CommDialogUtils.getInstance().showCustomTipDialog(this, "当前账户已绑定微信，是否重新绑定？", {
                    WxUtil.getWxInfo { wxBean -> bindAccount(wxBean.openid, null) }
                }, {})
            } else {
                WxUtil.getWxInfo { wxBean -> bindAccount(wxBean.openid, null) }
            }
        }
        findViewById<LinearLayout>(R.id.ll_zfb)?.clickWithTrigger {
            // Same confirm-then-bind pattern, but the Zfb flow must first fetch the auth string
            // from the server.
            if (hasBindZfb!!) {
                CommDialogUtils.getInstance().showCustomTipDialog(this, "当前账户已绑定支付宝，是否重新绑定？", {
                    getRSAPrivateKey()
                }, {})
            } else {
                getRSAPrivateKey()
            }
        }
    }

    /**
     * 获取RSA私钥（用于支付宝授权）
     */
    private var privateKey: String? = null
    private fun getRSAPrivateKey() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                getRSAPrivateKeyAsync?.run {
                    cancelByActive(this)
                }
                // The Deferred is created and awaited on IO; storing it in the field lets a later
                // click cancel it.
                val sjsdPayload = withContext(Dispatchers.IO) {
                    getRSAPrivateKeyAsync = SjsdApi.getFastSjsdService1()?.getRSAPrivateKey()
                    getRSAPrivateKeyAsync?.await()
                }
                // A null payload, as when no service is returned, does nothing; a payload with
                // data stores datas and starts authorization.
                sjsdPayload?.run {
                    if (data != null) {
                        privateKey = data!!.datas
                        authV2()
                    } else {
                        showErrorToast("支付宝授权私钥为空")
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is only logged, so a superseded request shows no error toast.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast("获取支付宝授权信息失败")
            }
        }
    }

    /**
     * 支付宝授权
     */
    private fun authV2() {
        // The fetched string is passed unchanged as the auth info to AuthTask.authV2.
        val authInfo = privateKey
        val runnable =
            Runnable {
                // 构造AuthTask 对象
                val authTask = AuthTask(this@WithdrawAccountActivity)
                // 调用授权接口，获取授权结果
                val authResult = authTask.authV2(authInfo, true)
                // The auth call runs on a new Thread, so its result map is posted to mHandler and
                // handled on the main thread, where views and bindAccount are touched.
                val msg = Message()
                msg.what = SDK_AUTH_FLAG
                msg.obj = authResult
                mHandler.sendMessage(msg)
            }
        val authThread = Thread(runnable)
        authThread.start()
    }

    /**
     * Handler() with no Looper binds to the thread that creates it, which is the main thread here
     * because the field is initialized with the activity.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus
                    Log.e("TAG", "   result ==${authResult.result}")

                    // resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode,
                            "200"
                        )
                    ) {
                        // Example: the result "success=true&user_id=123" splits into two parts,
                        // and "user_id=123" gives "123" after the first '=', which is passed as
                        // accountId with a null openid. A result without '&' binds nothing, and
                        // each user_id= part starts its own bind.
                        val result = authResult.result
                        if (result.contains("&")) {
                            for (s in result.split("&")) {
                                if (s.startsWith("user_id=")) {
                                    val index = s.indexOf("=") + 1
                                    val userId = s.substring(index)
                                    bindAccount(null, userId)
                                }
                            }
                        }
                    } else {
                        // 其他状态值则为授权失败
                        showErrorToast("授权失败~")
                    }
                }
            }
        }
    }

    /**
     * 绑定账户
     *   accountId是支付宝user_id
     * **/
    private var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
    /**
     * At every call site exactly one of openid and accountId is non-null, and that choice decides
     * which label is updated.
     */
    private fun bindAccount(openid: String?, accountId: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                bindAccountAsync?.run {
                    cancelByActive(this)
                }
                val payloadResult = withContext(Dispatchers.IO) {
                    bindAccountAsync =
                        SjsdApi.getFastSjsdService()?.bindWithdrawAccountAsync(accountId, openid)
                    bindAccountAsync?.await()
                }
                println("bindWithdrawAccountAsync------------------>$payloadResult")
                if (payloadResult.isOk()) {
                    showSuccessToast("绑定成功~")
                    // The refresh updates the flags, so the next click on the same row asks for
                    // confirmation; the label is set directly without waiting for the refresh.
                    getUserInfo()
                    if (openid != null) {
                        findViewById<TextView>(R.id.tv_wx_status)?.text =
                            getString(R.string.binding)
                    } else {
                        findViewById<TextView>(R.id.tv_zfb_status)?.text =
                            getString(R.string.binding)
                    }
                } else {
                    showErrorToast("绑定失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                // Errors other than cancellation show the message from getErrorMessage.
                showErrorToast("${e.getErrorMessage()}")
            }
        }
    }

    /**
     * 获取个人信息
     * **/
    private fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                userInfoAnsy?.run {
                    cancelByActive(this)
                }
                val sjsdPayload = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.getFastSjsdService()?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                // Only non-null data replaces the cache; otherwise the flags keep their previous
                // values.
                sjsdPayload?.data?.run {
                    // 缓存用户信息
                    Store.getInstance().user = this
                    hasBindWx = Store.getInstance().user?.isBindWechat
                    hasBindZfb = Store.getInstance().user?.isBindAlipay
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                showErrorToast("${e.getErrorMessage()}")
            }
        }
    }

    companion object {
        /**
         * Tags the authorization result message so that handleMessage can pick it out.
         */
        val SDK_AUTH_FLAG = 101
    }

}
