/*
 * Handles a balance withdrawal to one of two payout channels, the wx one or the zfb one. A tap on
 * the withdraw button checks the typed amount against the cached user balance and
 * Store.withdrawalMinMoney. It then opens a PayFragment password dialog, or a prompt to bind the
 * chosen channel first. PayFragment reports the finished password through onInputFinish, which
 * sends the request for whichever checkbox is ticked. On success the user is fetched again so
 * Store and the balance label match. Each pending request is kept in a Deferred field so
 * cancelRequest, or the next call of the same request, can cancel it.
 */
package com.torridex.driving.driver.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.torridex.driving.driver.R
import com.torridex.driving.driver.account.WithdrawAccountActivity
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.user.payui.PayFragment
import com.torridex.driving.driver.user.payui.PayPwdView
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.Store

import java.util.concurrent.CancellationException

import kotlinx.android.synthetic.main.activity_withdraw.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType
import okhttp3.RequestBody

import org.jetbrains.anko.startActivity

import org.json.JSONException
import org.json.JSONObject

class WithdrawActivity : BaseActivity(), PayPwdView.InputCallBack {
    /**
     * These are nullable because onResume copies them from user?.isBindWechat and
     * user?.isBindAlipay, and the `!!` reads throw if no user is stored.
     */
    private var hasBindWx: Boolean? = false
    private var hasBindZfb: Boolean? = false
    private var withdrawToZfbAsync: Deferred<PayloadResult?>? = null
    private var withdrawToWxAsync: Deferred<PayloadResult?>? = null
    /**
     * Holds the pending user-info fetch so cancelRequest and a later getUserInfo call can cancel
     * it.
     */
    internal var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null

    override fun cancelRequest() {
        withdrawToWxAsync?.cancelByActive()
        withdrawToZfbAsync?.cancelByActive()
        userInfoAnsy?.cancelByActive()
    }

    override fun initData() {
        cb_wx?.isChecked = true
        cb_zfb?.isChecked = false
        // Balance is shown as Store keeps it, so a balance of "12.5" renders as 可用余额12.5元, and a
        // missing user renders the text null.
        tv_balance?.text = "可用余额${Store.getInstance().user?.balance}元"
    }

    /**
     * The binding flags are re-read on every resume, so coming back from WithdrawAccountActivity
     * after binding updates both the labels and the check in the click handler.
     */
    override fun onResume() {
        super.onResume()
        hasBindWx = Store.getInstance().user?.isBindWechat
        hasBindZfb = Store.getInstance().user?.isBindAlipay
        tv_weixin?.text = if (hasBindWx!!) {
            getString(R.string.binding)
        } else {
            getString(R.string.unbinding)
        }
        tv_zfb?.text = if (hasBindZfb!!) {
            getString(R.string.binding)
        } else {
            getString(R.string.unbinding)
        }
    }

    override fun bindListener() {
        btn_withdraw?.clickWithTrigger {
            try {
                val withdrawMoney = et_balance?.getTextStr()?.toDouble()
                val totalMoney = Store.getInstance().user?.balance?.toDouble()
                if (withdrawMoney != null) {
                    when {
                        // Example with balance "100" and a minimum of 10: 0 is rejected here, 150
                        // fails the next branch, 5 fails the minimum branch, and 50 passes all
                        // three.
                        withdrawMoney == 0.0 -> {
                            showWarnToast("请输入正确的提现金额~")
                            return@clickWithTrigger
                        }
                        // totalMoney!! throws when the user or balance is missing, and the catch
                        // reports this as an invalid amount.
                        withdrawMoney > totalMoney!! -> {
                            showWarnToast("请输入正确的提现金额~")
                            return@clickWithTrigger
                        }
                        // A balance below the minimum blocks every amount, so a balance of 8 with
                        // a minimum of 10 always warns.
                        withdrawMoney < Store.getInstance().withdrawalMinMoney || totalMoney < Store.getInstance().withdrawalMinMoney -> {
                            showWarnToast("最小提现金额是${Store.getInstance().withdrawalMinMoney}")
                            return@clickWithTrigger
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showWarnToast("请输入正确的提现金额~")
                return@clickWithTrigger
            }

            // The ticked checkbox picks the channel: if it is bound, the password dialog opens; if
            // not, the bind prompt opens with type 0 for wx or 1 for zfb.
            if (cb_wx?.isChecked!!) {
                if (hasBindWx!!) {
                    showInputDialog()
                } else {
                    showBindDialog(0)
                }
            } else {
                if (hasBindZfb!!) {
                    showInputDialog()
                } else {
                    showBindDialog(1)
                }
            }
        }

        tv_all_withdraw?.clickWithTrigger {
            // Fills in the whole stored balance and enables the button directly, even though the
            // TextWatcher would also enable it.
            et_balance?.setText(Store.getInstance().user?.balance)
            btn_withdraw.isEnabled = true
        }

        // Together with the zfb row, this makes the two checkboxes act as a radio pair; tapping
        // the row that is already checked changes nothing, so one stays ticked.
        ll_weixin?.setOnClickListener {
            val isChecked = cb_wx?.isChecked!!
            if (!isChecked) {
                cb_wx?.isChecked = true
                cb_zfb?.isChecked = false
            }
        }
        ll_zfb?.setOnClickListener {
            val isChecked = cb_zfb?.isChecked!!
            if (!isChecked) {
                cb_wx?.isChecked = false
                cb_zfb?.isChecked = true
            }
        }

        et_balance?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only while the text is non-empty; checking the amount's
                // value is left to the click handler.
                btn_withdraw?.isEnabled = s?.toString()?.isNotEmpty()!!
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * type 0 names the wx channel in the message and any other value names zfb; confirming opens
     * WithdrawAccountActivity.
     */
    private fun showBindDialog(type: Int) {
        CommDialogUtils.getInstance().showCommonDialog(
            this@WithdrawActivity, "您需要绑定${(if (type == 0) "微信" else "支付宝")}才能提现", confirm = {
                startActivity<WithdrawAccountActivity>()
            }
        )

    }

    private fun showInputDialog() {
        val bundle = Bundle()
        // The amount is parsed again for display, so an entry of "50" shows as 50.0.
        bundle.putString("extra_content", "提现：¥ ${et_balance?.getTextStr()?.toDouble()}")
        // Kept in a field so a successful request can dismiss it; on failure the dialog stays
        // open.
        payFragment = PayFragment()
        payFragment?.let {
            it.arguments = bundle
            it.setPaySuccessCallBack(this)
            it.show(supportFragmentManager, "Pay")
        }
    }

    private var payFragment: PayFragment? = null

    override fun onInputFinish(password: String?) {
        withdrawToAccount(password)
    }

    /**
     * Progress is shown here, and each request path hides it when it finishes or on a
     * non-cancellation error.
     */
    private fun withdrawToAccount(password: String?) {
        showProgress("提现中~")
        if (cb_wx?.isChecked!!) {
            withdrawToWx(password)
        } else {
            withdrawToZfb(password)
        }
    }

    private fun withdrawToZfb(password: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any earlier zfb request before a new one starts.
                withdrawToZfbAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // The zfb endpoint takes the raw amount text and the password as separate
                    // arguments, with null replaced by an empty string.
                    withdrawToZfbAsync =
                        SjsdApi.fastSjsdService1?.withdrawToZfbAsync(et_balance?.getTextStr() ?: "", password ?: "")
                    withdrawToZfbAsync?.await()
                }
                hideProgress()
                if (result.isOk()) {
                    showSuccessToast("提现申请成功，待后台审核")
                    payFragment?.dismiss()
                    getUserInfo()
                } else {
                    showErrorToast("提现申请失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (t: Throwable) {
                t.printStackTrace()
                hideProgress()
                // zfb failures show a fixed message, while wx failures show the text from
                // getErrorMessage.
                showErrorToast("提现申请失败~")
            }
        }
    }

    private fun withdrawToWx(password: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                withdrawToWxAsync?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // The wx endpoint takes a JSON body; org.json's put drops a key whose value is
                    // null, so a missing user leaves userId out.
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("amount", et_balance?.getTextStr())
                        jsonObject.put("securePassword", password)
                        jsonObject.put("userId", Store.getInstance().user?.id)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val requestBody = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()
                    )
                    withdrawToWxAsync = SjsdApi.fastSjsdService1?.withdrawToWxAsync(requestBody)
                    withdrawToWxAsync?.await()
                }
                hideProgress()
                if (result.isOk()) {
                    showSuccessToast("提现成功~")
                    payFragment?.dismiss()
                    getUserInfo()
                } else {
                    showErrorToast("提现失败~")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (t: Throwable) {
                t.printStackTrace()
                hideProgress()
                showErrorToast(getErrorMessage(t).toString())
            }
        }
    }

    /**
     * Uses fastSjsdService rather than fastSjsdService1, and replaces the stored user and balance
     * label only when the payload carries non-null data.
     */
    internal fun getUserInfo() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                userInfoAnsy?.cancelByActive()
                val payload = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                if (payload != null) {
                    payload.data?.let {
                        Store.getInstance().user = it
                        tv_balance?.text = "可用余额${Store.getInstance().user?.balance}元"
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (t: Throwable) {
                t.printStackTrace()
                showErrorToast(getErrorMessage(t).toString())
            }
        }
    }

    /**
     * BaseActivity gets the content layout from here.
     */
    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw
    }

}
