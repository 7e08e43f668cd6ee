/*
 * Shows the details of one order, filled from intent extras, and lets the driver dial the
 * passenger or the emergency number or cancel the order. A cancel starts in a dialog whose reason
 * is kept in cancelMessage. cancelOrder then sends that reason with orderId from the main thread
 * while the network call runs on the IO dispatcher. The pending call is held in cancelOrderAnsy so
 * that cancelRequest or a later cancel can stop it. cancelOrderResult handles the server reply
 * and, on success, closes this screen together with PickUpPassengerActivity.
 */
package com.torridex.driving.driver.home

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.CancelOrderBean
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.manager.AppManager
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.objectToJson
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.RequestEvent
import com.torridex.driving.driver.webservice.ResponseServiceBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyOrderDetailActivity : BaseActivity() {
    /**
     * The order, phone and passenger values are read from the intent in initData and later feed
     * the cancel request, the dialer and the event posted on success.
     */
    private var orderId: String? = ""
    private var passengerPhone: String? = null
    private var passengerId: String? = ""
    var cancelMessage: String = ""
    /**
     * Holds the in-flight cancel call so that cancelRequest and cancelOrder can cancel it before
     * it completes.
     */
    var cancelOrderAnsy: Deferred<PayloadResult?>? = null
    var pushMessageAnsy: Deferred<PayloadResult?>? = null
    override fun setLayoutId() = R.layout.activity_trips_detail

    /**
     * Only the cancel-order call is stopped here; a request held in pushMessageAnsy is left
     * running.
     */
    override fun cancelRequest() {
        cancelOrderAnsy?.cancelByActive()
    }

    /**
     * Missing extras leave the labels empty and the ids null, and the ids are passed on as null to
     * the cancel request and the posted event.
     */
    override fun initData() {
        findViewById<TextView>(R.id.tv_tail_number)?.text = intent?.getStringExtra("tail_number")
        findViewById<TextView>(R.id.tv_start)?.text = intent?.getStringExtra("start_position")
        findViewById<TextView>(R.id.tv_end)?.text = intent?.getStringExtra("end_position")
        orderId = intent?.getStringExtra("order_id")
        passengerPhone = intent?.getStringExtra("passenger_phone")
        passengerId = intent.getStringExtra("passenger_id")
    }

    override fun bindListener() {
        // 聊天
        findViewById<ImageView>(R.id.iv_chat)?.clickWithTrigger {

        }
        // 打电话
        findViewById<ImageView>(R.id.iv_phone)?.clickWithTrigger {
            callPhone()
        }
        // 取消订单
        findViewById<TextView>(R.id.tv_cancel_order)?.clickWithTrigger {
            showCancelOrderDialog()
        }
        // 联系不上
        findViewById<TextView>(R.id.tv_uncontact)?.clickWithTrigger {

        }
        // 修改行程
        findViewById<TextView>(R.id.tv_modifi_trips)?.clickWithTrigger {

        }
        findViewById<TextView>(R.id.tv_call_police)?.clickWithTrigger {
            callPolicePhone()
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still presses call
     * and no call permission is needed.
     */
    private fun callPolicePhone() {
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:110")
            startActivity(this)
        }
    }

    private fun showCancelOrderDialog() {
        CommDialogUtils.getInstance().showOrderCancelDialog(this) {
            // A null dialog result does nothing, so dismissing the dialog sends no request; any
            // other value becomes the reason via toString.
            it?.let{ cancelMessage = it.toString()
                cancelOrder()
            }
        }
    }

    private fun cancelOrder() {
        showProgress("正在取消订单~")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Any earlier cancel call still held in the field is cancelled before a new one
                // replaces it.
                cancelOrderAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    // If the service getter returns null, cancelOrderAnsy and result are both
                    // null, and the user sees the generic failure toast.
                    cancelOrderAnsy = SjsdApi.getFastSjsdService()?.orderCancelAsync(
                        orderId,
                        1, cancelMessage)
                    cancelOrderAnsy?.await()
                }
                hideProgress()
                if (result != null) cancelOrderResult(result)
                else showErrorToast("取消失败~")
            }catch (e: CancellationException){
                e.printStackTrace()
            }catch (e: Throwable){
                e.printStackTrace()
                hideProgress()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    fun cancelOrderResult(result: PayloadResult){
        // On success the order and passenger ids go out on the event bus before this screen and
        // PickUpPassengerActivity are closed. On failure the server's msg is shown, or a default
        // text when msg is null.
        if (result.isOk()){
            EventBusProvider.getInstance().post(
                ResponseServiceBean(
                    isPickOrder = false,
                    passengerId = passengerId,
                    orderId = orderId,
                    isRest = false,
                    isPickPassenger = false,
                    isArrivePoint = false
                )
            )
            hideProgress()
            finish()
            AppManager.getInstance().finishActivity(PickUpPassengerActivity::class.java)
        }else{
            hideProgress()
            showErrorToast(result.msg ?: "取消失败~")
        }
    }

    private fun pushCancelOrderMessageToPassenger(){
        GlobalScope.launch(Dispatchers.Main) {
            try {
                pushMessageAnsy?.cancelByActive()
                withContext(Dispatchers.IO) {
                    pushMessageAnsy = SjsdPushApi.getSjsdPushService()?.pushMessageToPassengerAsync(
                        passengerId,
                       RequestEvent(-2,CancelOrderBean(orderId)).objectToJson()
                    )
                    pushMessageAnsy?.await()
                }
                hideProgress()
                finish()
                AppManager.getInstance().finishActivity(PickUpPassengerActivity::class.java)
            }catch (e: CancellationException){
                e.printStackTrace()
            }catch (e: Throwable){
                e.printStackTrace()
                hideProgress()
                finish()
                AppManager.getInstance().finishActivity(PickUpPassengerActivity::class.java)
            }
        }
    }

    /**
     * Builds the dial URI from passengerPhone as it stands, for example "tel:13800000000" for that
     * extra.
     */
    private fun callPhone() {
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$passengerPhone")
            startActivity(this)
        }
    }
}
