/*
 * Runs the bill-confirmation screen: it reads the order and place extras from the launching
 * intent, loads order info, then lets the driver collect payment by WeChat or Alipay QR code or by
 * an offline path. Choosing a QR option produces a code through a helper coroutine, and
 * createFaceCode draws it and arms two 5-second handlers that poll for data and pay status. The
 * offline path opens a bottom dialog that starts a WeChat SDK payment or an Alipay PayTask. Both
 * SDK results end in paySuccess, which opens EndTripActivity. Pending Deferred requests are
 * cancelled in cancelRequest, and every handler is cleared on exit and in onDestroy.
 */
package com.torridex.driving.driver.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.app.Dialog

import coil.api.load

import com.alipay.sdk.app.PayTask
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.AudioStatus
import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.PayResult
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.QrCodeUrlBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.WxPayInfo
import com.torridex.driving.driver.bean.WxResp
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.DensityUtil
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.QrCodeUtil
import com.torridex.driving.driver.util.ScreenUtils
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.exitProgressOrderDialog
import com.torridex.driving.driver.util.objectToJson
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.toastSuccess
import com.torridex.driving.driver.util.toastWarn
import com.torridex.driving.driver.webservice.ArrivePassengerBean
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.RequestEvent
import com.torridex.driving.driver.webservice.ResponseServiceBean
import com.torridex.driving.driver.webservice.TaskExecutor
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_affirm_bill.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class AffirmBillActivity : BaseActivity() {
    var orderId: String? = null
    private var startPlace: String? = null
    private var endPlace: String? = null
    private var passengerPhone: String? = null
    // 乘客编号
    var passengerId: String? = null
    var money: String? = null
    var waitingAmount: Double? = null
    /**
     * Only the value 0 lets a tap on cons_sponsor_gathering start a gathering request. With the
     * default 1, the tap does nothing.
     */
    var payType = 1
    /**
     * Picks the SDK flow when the offline dialog is confirmed: 1 starts getWxPayInfo and 2 starts
     * getZfbPayInfo. showPay resets it to 1 each time the dialog opens.
     */
    private var orderType: Int = 1

    /**
     * Gates QR generation. When it is not true, a payment-option tap only changes the highlight
     * and facePay.
     */
    var sendOrderSuccess: Boolean? = false
    /**
     * Set to 1 by the WeChat option and 2 by the Alipay option. createFaceCode shows the WeChat
     * label only for 1, so the default 0 would be labelled as Alipay.
     */
    var facePay: Int? = 0

    /**
     * These Deferred handles are kept so cancelRequest can cancel any request still in flight. A
     * null handle is skipped there.
     */
    var sponsorGatheringAsync: Deferred<PayloadResult?>? = null
    var pushMessageAsync: Deferred<PayloadResult?>? = null
    var wxPayInfoAsync: Deferred<SjsdPayload<WxPayInfo?>?>? = null
    var zfbPayInfoAsync: Deferred<SjsdPayload<String?>?>? = null
    var zfbFacePayInfoAsync: Deferred<SjsdPayload<QrCodeUrlBean?>?>? = null
    var wxFacePayInfoAsync: Deferred<SjsdPayload<QrCodeUrlBean?>?>? = null
    var orderInfoAnsy: Deferred<SjsdPayload<OrderInfoBean?>?>? = null
    var orderPayStatusAsync: Deferred<SjsdPayload<String?>?>? = null
    private var finishOrderAsync: Deferred<PayloadResult>? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        intent?.let {
            orderId = it.getStringExtra("order_id")
            startPlace = it.getStringExtra("start_place")
            endPlace = it.getStringExtra("end_place")
            passengerPhone = it.getStringExtra("passenger_phone")
            passengerId = it.getStringExtra("passenger_id")
        }

        // Announces this screen to EventBus subscribers before any network work starts.
        EventBusProvider.getInstance().post(ResponseServiceBean(false, "", "", true, false, false))

        // Runs getOrderInfoTask on the main dispatcher. Nothing else in this file loads order
        // data, so the screen depends on this call.
        getOrderInfo()
    }

    override fun setLayoutId(): Int = R.layout.activity_affirm_bill

    /**
     * The system back action never closes the screen directly. It goes through the same
     * confirmation dialog as backDialog.
     */
    override fun onBackPressed() {
        backDialog()
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Checks all nine Deferred fields one by one and cancels each non-null handle through
     * cancelByActive. A new async field must also be added here, or its request can outlive the
     * screen.
     */
    override fun cancelRequest() {
        if (sponsorGatheringAsync != null) {
            cancelByActive(sponsorGatheringAsync!!)
        }

        if (pushMessageAsync != null) {
            cancelByActive(pushMessageAsync!!)
        }

        if (finishOrderAsync != null) {
            cancelByActive(finishOrderAsync!!)
        }

        if (wxPayInfoAsync != null) {
            cancelByActive(wxPayInfoAsync!!)
        }

        if (zfbPayInfoAsync != null) {
            cancelByActive(zfbPayInfoAsync!!)
        }

        if (zfbFacePayInfoAsync != null) {
            cancelByActive(zfbFacePayInfoAsync!!)
        }

        if (wxFacePayInfoAsync != null) {
            cancelByActive(wxFacePayInfoAsync!!)
        }

        if (orderInfoAnsy != null) {
            cancelByActive(orderInfoAnsy!!)
        }

        if (orderPayStatusAsync != null) {
            cancelByActive(orderPayStatusAsync!!)
        }
    }

    private fun backDialog() {
        exitProgressOrderDialog(this) {
            // All three handlers are cleared before exit(). Otherwise a queued 5-second poll or an
            // Alipay result message could still run against a closing activity.
            looperDataHandler.removeCallbacksAndMessages(null)
            payStatusHandler.removeCallbacksAndMessages(null)
            handler.removeCallbacksAndMessages(null)

            exit()
        }
    }

    override fun bindListener() {
        // Each option tap recolours all three rows, so exactly one row is green afterwards. It
        // then records the choice in facePay before any code is requested.
        lay_pay_wechat?.setOnClickListener {
            tv_pay_wechat?.setTextColor(resources.getColor(R.color._00b356))
            iv_pay_wechat?.setImageResource(R.drawable.yuan_green)

            tv_pay_alipay?.setTextColor(resources.getColor(R.color._333333))
            iv_pay_alipay?.setImageResource(R.drawable.yuan_grey)

            tv_pay_offline?.setTextColor(resources.getColor(R.color._333333))
            iv_pay_offline?.setImageResource(R.drawable.yuan_grey)

            facePay = 1
            if (sendOrderSuccess == true) {
                showProgress()
                createWxPayCode()
            }
        }

        lay_pay_alipay?.setOnClickListener {
            tv_pay_alipay?.setTextColor(resources.getColor(R.color._00b356))
            iv_pay_alipay?.setImageResource(R.drawable.yuan_green)

            tv_pay_wechat?.setTextColor(resources.getColor(R.color._333333))
            iv_pay_wechat?.setImageResource(R.drawable.yuan_grey)

            tv_pay_offline?.setTextColor(resources.getColor(R.color._333333))
            iv_pay_offline?.setImageResource(R.drawable.yuan_grey)

            facePay = 2
            if (sendOrderSuccess == true) {
                showProgress()
                createAliPayCode()
            }
        }

        // Going offline stops both polling handlers first, so a QR code from an earlier tap no
        // longer triggers status checks. It then puts the logo back in place of the code before
        // opening the payment dialog.
        lay_pay_offline?.setOnClickListener {
            tv_pay_offline?.setTextColor(resources.getColor(R.color._00b356))
            iv_pay_offline?.setImageResource(R.drawable.yuan_green)

            tv_pay_alipay?.setTextColor(resources.getColor(R.color._333333))
            iv_pay_alipay?.setImageResource(R.drawable.yuan_grey)

            tv_pay_wechat?.setTextColor(resources.getColor(R.color._333333))
            iv_pay_wechat?.setImageResource(R.drawable.yuan_grey)

            looperDataHandler.removeCallbacksAndMessages(null)
            payStatusHandler.removeCallbacksAndMessages(null)
            iv_qrcode?.setImageResource(R.mipmap.logo)
            tv_pay_type?.text = "线下支付"

            showPay()
        }

        cons_sponsor_gathering?.setOnClickListener {
            // A payType other than 0 makes this tap a no-op.
            if (payType == 0) {
                sponsorGatheringRequest()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxResp(wxResp: WxResp) {
        // Only WeChat pay responses are handled. Other response types, and error codes besides the
        // three listed, produce no feedback.
        if (wxResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (wxResp.code) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    toastWarn("支付已取消~")
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    toastWarn("支付异常~")
                }
                BaseResp.ErrCode.ERR_OK -> {
                    paySuccess()
                }
            }
        }
    }

    private fun getOrderInfo() {
        GlobalScope.launch(Dispatchers.Main) { getOrderInfoTask() }
    }

    private fun createAliPayCode() {
        GlobalScope.launch(Dispatchers.Main) { AliPayCodeCoroutine(this@AffirmBillActivity).execute() }
    }

    // 创建微信面对面支付码
    internal fun createWxPayCode() {
        GlobalScope.launch(Dispatchers.Main) { WxPayCodeCoroutine(this@AffirmBillActivity).execute() }
    }

    internal fun sponsorGatheringRequest() {
        showProgress("正在发起收款~")
        GlobalScope.launch(Dispatchers.Main) { SponsorGatheringRequestAction(this@AffirmBillActivity).execute() }
    }

    // 跳转到行程完成页面
    internal fun jumpToEndTrip() {
        EventBusProvider.getInstance().post(AudioStatus(1, orderId))
        // money must hold a parseable number here. It is converted to Double and passed through
        // DateUtil.saveTwoDecimals before being handed to EndTripActivity.
        val mBillPrice = DateUtil.saveTwoDecimals(money?.toDouble()!!)
        hideProgress()
        startActivity<EndTripActivity>(
            "money" to mBillPrice, "order_id" to orderId,
            "start_place" to startPlace, "end_place" to endPlace, "passenger_phone" to passengerPhone
        )
        finish()
    }

    // 生成面对面支付二维码
    internal fun createFaceCode(orderInfo: String?) {
        // The label follows facePay. For example, 1 gives "微信扫码", while 2 or any other value gives
        // "支付宝扫码".
        when (facePay) {
            1 -> tv_pay_type?.text = "微信扫码"
            else -> tv_pay_type?.text = "支付宝扫码"
        }

        // The QR bitmap is a square 220 dp wide, converted to pixels for the current screen. Coil
        // then loads it into iv_qrcode with a crossfade.
        val qrCode: Bitmap? = QrCodeUtil.createQrcodeBitmap(ScreenUtils.dip2px(this, 220f), ScreenUtils.dip2px(this, 220f), orderInfo)
        iv_qrcode?.load(qrCode) {
            crossfade(true)
        }

        // Each new code clears earlier pending messages before scheduling a fresh one 5000 ms out.
        // Repeated taps therefore keep a single queued poll per handler instead of stacking them.
        looperDataHandler.removeCallbacksAndMessages(null)
        looperDataHandler.sendMessageDelayed(Message.obtain(), 5000)

        payStatusHandler.removeCallbacksAndMessages(null)
        payStatusHandler.sendMessageDelayed(Message.obtain(), 5000)
    }

    private fun getPayStatus() {
        try {
            GlobalScope.launch(Dispatchers.Main) { runPayStatusCheck() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When this fires, it first drops any pending looperDataHandler message and then queries the pay
     * status. The two handlers are re-armed together in createFaceCode.
     */
    val payStatusHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            looperDataHandler.removeCallbacksAndMessages(null)
            getPayStatus()
        }
    }

    /**
     * When its delayed message arrives, it triggers one LooperDataCoroutine run. createFaceCode is
     * where it gets re-armed.
     */
    val looperDataHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            getLooperData()
        }
    }

    private fun getLooperData() {
        try {
            GlobalScope.launch(Dispatchers.Main) { LooperDataCoroutine(this@AffirmBillActivity).execute() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showPay() {
        // Reset so that confirming without touching either row takes the WeChat path.
        orderType = 1
        val dialog = Dialog(this@AffirmBillActivity, R.style.BottomDialog)
        val contentView =
            LayoutInflater.from(this@AffirmBillActivity).inflate(R.layout.dialog_content_circle, null)
        dialog.setContentView(contentView)
        val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
        // The dialog width is the screen width minus 30 dp. For example, on a 1080 px screen at
        // density 3 that is 1080 - 90 = 990 px, with a 20 dp gap below.
        layoutParams.width = resources.displayMetrics.widthPixels - DensityUtil.dp2px(this@AffirmBillActivity, 30f)
        layoutParams.bottomMargin = DensityUtil.dp2px(this@AffirmBillActivity, 20f)
        contentView.layoutParams = layoutParams
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.BottomDialog_Animation)
        dialog.show()

        val ivWeixin = dialog.find<ImageView>(R.id.iv_weixin)
        val ivZfb = dialog.find<ImageView>(R.id.iv_zfb)
        // Selecting a row only swaps the two selection icons and sets orderType. No request starts
        // until the confirm button is pressed.
        dialog.find<LinearLayout>(R.id.iv_wechat_pay).clickWithTrigger {
            orderType = 1
            ivWeixin?.setImageResource(R.drawable.icon_pay_select)
            ivZfb?.setImageResource(R.drawable.icon_pay_unselect)
        }

        dialog.find<LinearLayout>(R.id.lay_zfb_pay)?.setOnClickListener {
            orderType = 2
            ivWeixin?.setImageResource(R.drawable.icon_pay_unselect)
            ivZfb?.setImageResource(R.drawable.icon_pay_select)
        }
        // Each branch shows progress and dismisses the dialog. Any orderType other than 1 or 2
        // would leave the dialog open with nothing started.
        dialog.find<TextView>(R.id.tv_confirm_pay)?.clickWithTrigger {
            when (orderType) {
                1 -> {
                    showProgress()
                    getWxPayInfo()
                    dialog.dismiss()
                }
                2 -> {
                    showProgress()
                    getZfbPayInfo()
                    dialog.dismiss()
                }
            }
        }
    }

    private fun getZfbPayInfo() {
        GlobalScope.launch(Dispatchers.Main) { runZfbPayInfoFetch() }
    }

    private fun getWxPayInfo() {
        GlobalScope.launch(Dispatchers.Main) { runWxPayInfoFetch() }
    }

    internal fun payWx(orderInfo: WxPayInfo?) {
        // 将该app注册到微信
        val mWXapi = WXAPIFactory.createWXAPI(this@AffirmBillActivity, "YOUR_WEIXIN_APP_ID", true)
        mWXapi.registerApp("YOUR_WEIXIN_APP_ID")
        val request = PayReq()
        request.packageValue = "Sign=WXPay"
        request.appId = "YOUR_WEIXIN_APP_ID"
        // All payment fields come from the server-provided WxPayInfo. A null orderInfo leaves them
        // null in the request.
        request.nonceStr = orderInfo?.noncestr
        request.partnerId = orderInfo?.partnerid
        request.prepayId = orderInfo?.prepayid
        request.timeStamp = orderInfo?.timestamp
        request.sign = orderInfo?.sign
        // sendReq only reports whether the request was handed to WeChat. The actual payment
        // outcome arrives later as a WxResp event in onWxResp.
        val result = mWXapi.sendReq(request)
        println("result--------------->$result")
        if (!result) {
            toastError("订单生成错误")
        }
    }

    // 支付宝支付业务
    internal fun payZfb(orderInfo: String?) {
        // payV2 blocks until the Alipay flow returns, so it runs on TaskExecutor rather than the
        // main thread. The second argument asks the SDK to show its loading UI.
        val payRunnable = Runnable {
            val alipay = PayTask(this@AffirmBillActivity)
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            // The raw result map is passed back through handler so the toast and navigation run on
            // the main thread.
            handler.sendMessage(msg)
        }
        TaskExecutor.getInstance().async(payRunnable)
    }

    @SuppressLint("HandlerLeak")
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    hideProgress()
                    // msg.obj is the map returned by payV2, and it is wrapped in PayResult to read
                    // resultStatus.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = payResult.resultStatus
                    // Only the exact status string "9000" counts as success. Any other status,
                    // including a null one, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess()
                    } else {
                        toastError("支付失败~")
                    }
                }
            }
        }
    }

    // 支付成功之后
    internal fun paySuccess() {
        // paySuccess posts the same AudioStatus and opens the same EndTripActivity extras as
        // jumpToEndTrip, adding only the success toast first.
        toastSuccess("支付成功~")
        EventBusProvider.getInstance().post(AudioStatus(1, orderId))
        val mBillPrice = DateUtil.saveTwoDecimals(money?.toDouble()!!)
        hideProgress()
        startActivity<EndTripActivity>(
            "money" to mBillPrice, "order_id" to orderId,
            "start_place" to startPlace, "end_place" to endPlace, "passenger_phone" to passengerPhone
        )
        finish()
    }

    private fun pushGatheringInfoToPassenger(type: Int) {
        // Type 9 sends the online-gathering text, and every other type sends the cash text. The
        // request is serialised to JSON and sent by PushGatheringInfoToPassengerAction.
        val requestEvent = RequestEvent(
            type, ArrivePassengerBean(
                orderId, if (type == 9) "发起收款,线上支付~" else "现金支付~"
            )
        )

        val objectToJson = objectToJson(requestEvent)
        println("objectToJson---------------->$objectToJson")
        GlobalScope.launch(Dispatchers.Main) { PushGatheringInfoToPassengerAction(this@AffirmBillActivity, objectToJson).execute() }
    }

    override fun beforeSetContentView() {
        // Registering here pairs with the unregister in onDestroy. onWxResp and other subscribers
        // only receive events while the screen is registered.
        EventBusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayLocalAudioUtil.onDestroy()
        EventBusProvider.getInstance().unregister(this)
        // Clearing all three handlers here stops a delayed poll or Alipay result from reaching a
        // destroyed activity.
        looperDataHandler.removeCallbacksAndMessages(null)
        payStatusHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

    companion object {

        /**
         * The message code that handler matches to recognise Alipay results posted by payZfb.
         */
        const val SDK_PAY_FLAG = 1
    }
}
