/*
 * Shows a driver a non-cancelable, centered order offer with the pickup and destination,
 * highlighted distance and time figures, a tag for send versus grab orders, and a once-per-second
 * countdown on the accept button. Tapping accept calls the grab-order API on the IO dispatcher
 * from a Main-thread coroutine. An OK result posts a ResponseServiceBean and opens
 * PickUpPassengerActivity with the passenger and order extras. Refusing calls the refuse API,
 * first asking for a reason through a second dialog when isSendOrder is 1. Every dismiss runs one
 * listener that stops the countdown, hands stored requests to cancelByActive, closes the reason
 * dialog and calls disMissBlock(false) and hideProgress.
 */
package com.torridex.driving.driver.home

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import cn.sgkj.comm.util.ToastUtil
import com.amap.api.services.core.LatLonPoint
import com.torridex.driving.driver.R
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.RegisterTimer
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getString
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setTextForegroundColor
import com.torridex.driving.driver.util.setTextSizeAndColor
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import java.util.Timer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * Constructing the dialog also shows it, because init calls initView. The superclass call uses
 * context!!, so a null Activity throws at once. The same Activity is kept as mContext for the
 * reason dialog and for starting the next screen.
 */
class RobOrderDialog(
    context: Activity?,
    private val jjkm: String,
    private val wholeJourney: String,//离乘客还有
    private val jjTime: String,//现在出发大约还有
    private val startPlace: String?,
    private val endPlace: String?,
    private val orderId: String?,
    private val passengerId: String?,
    private val objectToJson: String,
    private val passengerPhone: String?,
    val passengerStart: LatLonPoint,
    val passengerEnd: LatLonPoint,
    val waitDuration:Int,
    val isFirstOrder:Int,
    val isSendOrder:Int,
    val showProgress:()->Unit,
    val showRefuseProgress:()->Unit,
    val hideProgress:()->Unit,
    val disMissBlock:(Boolean)->Unit,
    val robOrderSuccess:()->Unit
) : Dialog(context!!, R.style.DialogFromCenter) {
    /**
     * Given to RegisterTimer for the countdown; the dismiss listener clears all of its pending
     * callbacks.
     */
    private val handle = Handler()
    private val timer = Timer()
    /**
     * Each request is stored so that a new call can replace the previous one and so that dismiss
     * can pass it to cancelByActive.
     */
    private var grabOrderAnsy : Deferred<PayloadResult?>?= null
    private var pushMessageAnsy : Deferred<PayloadResult?>?= null
    private var refuseOrderAnsy : Deferred<PayloadResult?>?= null
    private var mContext : Activity? = context
    /**
     * Set when accept is tapped. It blocks a second grab while one is pending and stops the
     * countdown's end from dismissing the dialog mid-request. It is reset to false only when a
     * grab returns null or throws.
     */
    private var isGrabOrder = false
    /**
     * Kept so that both dismiss and the countdown's end can close the reason dialog if it is still
     * open.
     */
    private var refuseReasonDialog : Dialog ? =null

    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_rob_order)
        val dialogWindow = this.window
        val lp = dialogWindow?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.CENTER
        dialogWindow?.attributes = lp
        setCanceledOnTouchOutside(false)
        // The back key and outside touches cannot close the offer, so it closes only through the
        // code paths below that call dismiss.
        setCancelable(false)
        show()
        setStartAndEndPlace()
        setJjKm()
        setJjTime()
        setWholeJourney()
        // The countdown starts only after all labels are filled, and its first tick runs with no
        // delay.
        showPickUpCountDown()
        bindListener()
        setOrderType()
    }

    /**
     * A value of 1 selects the send-order text and drawable; any other value, including 0, selects
     * the grab-order pair.
     */
    private fun setOrderType() {
        findViewById<TextView>(R.id.tv_tag)?.text = if (isSendOrder == 1){
            getString(R.string.send_order)
        } else{
            getString(R.string.grab_order)
        }
        findViewById<TextView>(R.id.tv_tag)?.setBackgroundResource(if (isSendOrder == 1){
            R.drawable.shape_ff3d3d_coner6
        } else{
            R.drawable.shape_00b356_coner6
        })
    }

    private fun setStartAndEndPlace() {
        findViewById<TextView>(R.id.tv_starting)?.text = startPlace
        findViewById<TextView>(R.id.tv_destination)?.text = endPlace
    }

    private fun bindListener() {
        //抢单
        findViewById<TextView>(R.id.tv_pick_up)?.clickWithTrigger {
            // Repeated taps do nothing until a grab fails with null or an exception.
            if (!isGrabOrder) {
                showProgress()
                isGrabOrder = true
                grabOrder()
            }
        }
        //拒绝
        findViewById<TextView>(R.id.tv_refuse)?.clickWithTrigger {
            // Send orders need a reason, and refuseOrder runs only if the reason dialog's callback
            // fires. Other orders refuse at once with a null reason.
            if (isSendOrder == 1){
                refuseReasonDialog = CommDialogUtils.getInstance().showOrderRefuseDialog(mContext){
                        reason ->
                    refuseOrder(reason)
                }

            }else{
                refuseOrder()
            }
        }
        // Runs on every dismiss, whether it follows a result, an error or the countdown's end.
        // Branches that call only dismiss still get their progress cleared here.
        setOnDismissListener {
            timer.cancel()
            handle.removeCallbacksAndMessages(null)
            grabOrderAnsy?. run {
                grabOrderAnsy?. let { cancelByActive(it) }
            }
            pushMessageAnsy?. run {
                pushMessageAnsy?. let { cancelByActive(it) }
            }
            refuseOrderAnsy?. run {
                refuseOrderAnsy?. let { cancelByActive(it) }
            }
            // Passes false whether or not the grab succeeded, so callers cannot learn the outcome
            // from this flag.
            disMissBlock(false)
            PlayLocalAudioUtil.onDestroy()
            hideProgress()
            if (refuseReasonDialog!=null){
                refuseReasonDialog?.dismiss()
                refuseReasonDialog = null
            }

        }

    }

    /**
     * Shows the refuse progress, then runs the request on IO while the results are handled on
     * Main.
     */
    private fun refuseOrder(refuseReason : String? = null) {
        showRefuseProgress()
        GlobalScope.launch(Dispatchers.Main){
            try {
                // Any earlier refuse request is passed to cancelByActive before a new one replaces
                // it.
                refuseOrderAnsy?. run {
                    cancelByActive(refuseOrderAnsy!!)
                }
                val result = withContext(Dispatchers.IO){
                    // If fastSjsdService is null, no request is made and result is null, so the
                    // fallback refusal-failed toast is shown.
                    refuseOrderAnsy = SjsdApi.fastSjsdService?.refuseOrderAsync(orderId,refuseReason)
                    refuseOrderAnsy?.await()
                }
                hideProgress()
                result?. also {
                    setRefuseResult(it)
                } ?: run {
                    dismiss()
                    ToastUtil.showErrorToast("拒绝失败~")

                }
            }catch (e: CancellationException){
                // A cancelled request ends here with only a stack trace and makes no UI change,
                // since the dialog is already going away.
                e.printStackTrace()
            }catch (tr: Throwable){
                // Network or parsing errors hide the progress, show the extracted message and
                // close the offer.
                tr.printStackTrace()
                hideProgress()
                ToastUtil.showErrorToast(getErrorMessage(tr).toString())
                dismiss()

            }

        }
    }

    /**
     * Both outcomes close the dialog. Only a non-OK result adds a toast, using the server msg or
     * the fallback text.
     */
    private fun setRefuseResult(result: PayloadResult) {
        if (result.isOk()) {
            dismiss()
        } else {
            dismiss()
            ToastUtil.showErrorToast(result.msg ?: "拒绝失败~")
        }
    }

    /**
     * Like refuseOrder, the previous grab request is passed to cancelByActive first. The API call
     * and await run on IO, and the results are handled on Main.
     */
    private fun grabOrder() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                grabOrderAnsy?.run {
                    cancelByActive(grabOrderAnsy!!)
                }
                val result = withContext(Dispatchers.IO) {
                    grabOrderAnsy = SjsdApi.fastSjsdService?.grabOrderAsync(orderId)
                    grabOrderAnsy?.await()

                }
                println("result------------------>$result")
                result?.also {
                    setGrabOrderResult(it)
                } ?: run {
                    // A null result, including the case where fastSjsdService is null, clears the
                    // flag and closes the offer.
                    isGrabOrder = false
                    println("result ?: let-----tryCatch-----------")
                    hideProgress()
                    dismiss()
                    toastError("null")



                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (tr: Throwable) {
                // Unlike the null case, this path does not dismiss. The offer stays open and
                // isGrabOrder is cleared, so the driver can tap again before the countdown ends.
                tr.printStackTrace()
                println("grabOrder-----tryCatch-----------")
                isGrabOrder = false
                hideProgress()
                toastError(getErrorMessage(tr).toString())

            }
        }
    }


    /**
     * An OK grab result is handed straight to setPushResult, so the same payload drives the event
     * and the screen change.
     */
    private fun setGrabOrderResult(result: PayloadResult) {
        if (result.isOk()) {
            setPushResult(result)

        } else {
            hideProgress()
            ToastUtil.showErrorToast(result.msg ?: "抢单失败~")
            dismiss()


        }

    }

    private fun pushMessageToPassenger() {
        println("objectToJson--------------------->$objectToJson")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                pushMessageAnsy?. run {
                    cancelByActive(pushMessageAnsy!!)
                }
                val result = withContext(Dispatchers.IO){
                    pushMessageAnsy = SjsdPushApi.sjsdPushService?.pushMessageToPassengerAsync(passengerId,objectToJson)
                    pushMessageAnsy?.await()
                }
                hideProgress()
                result?. also {
                    setPushResult(it)
                }?:run {
                    dismiss()
                    ToastUtil.showErrorToast("抢单失败~")
                }
            }catch (e: CancellationException){
                e.printStackTrace()
            }catch (tr: Throwable){
                tr.printStackTrace()
                hideProgress()
                ToastUtil.showErrorToast(getErrorMessage(tr).toString())
                dismiss()
            }
        }
    }

    private fun setPushResult(result: PayloadResult) {
        if (result.isOk()) {
            // Other screens subscribed to EventBusProvider learn that this order was taken, along
            // with its passenger and order ids.
            EventBusProvider.getInstance().post(ResponseServiceBean(true,passengerId,orderId,false,false,false))
            // The extra keys must match the ones PickUpPassengerActivity reads. The LatLonPoint
            // values are passed as extras alongside the plain strings.
            mContext?.startActivity<PickUpPassengerActivity>(
                "passenger_start" to passengerStart,
                "passenger_end" to passengerEnd,
                "start_place" to startPlace,
                "end_place" to endPlace,
                "passenger_phone" to passengerPhone,
                "order_id" to orderId,
                "passenger_id" to passengerId,
                "is_first_order" to isFirstOrder
            )
            hideProgress()
            dismiss()
        } else {
            // The progress is not hidden here directly; the dismiss listener does it.
            dismiss()
            ToastUtil.showErrorToast(result.msg ?: "抢单失败~")
        }
    }

    /**
     * Colors the text between "计" and "到". For "预计5分钟到达", startIndex is 1+1=2 and endIndex is 5,
     * so "5分钟" is colored. If "计" is missing, indexOf returns -1 and the span starts at 0.
     */
    private fun setJjTime() {
        val startIndex = jjTime.indexOf("计") + 1
        val endIndex = jjTime.indexOf("到")
        setTextForegroundColor(
            findViewById<TextView>(R.id.tv_arrive_time),
            jjTime,
            startIndex,
            endIndex,
            R.color._fd8941
        )
    }

    /**
     * Enlarges the number after "驾" to 28f and colors it. For "代驾3.5公里", startIndex is 2 and
     * endIndex is the index of "公", 5, so "3.5" is styled. If the text has neither "公里" nor "米",
     * the span runs to the end.
     */
    private fun setJjKm() {
        val startIndex = jjkm.indexOf("驾")+1
        val endIndex =   if (jjkm.contains("公里")){
            jjkm.indexOf("公")
        }else if (jjkm.contains("米")){
            jjkm.indexOf("米")
        }else{
            jjkm.length
        }
        setTextSizeAndColor(
            findViewById<TextView>(R.id.tv_jj_km),
            jjkm,
            startIndex,
            endIndex,
            28f,
            R.color._00b356
        )

    }

    /**
     * Uses the same rule as setJjKm but starts after "离". For "距离800米", startIndex is 2 and
     * endIndex is 5, so "800" is styled.
     */
    private fun setWholeJourney() {

        val startIndex = wholeJourney.indexOf("离")+1
        val endIndex =   if (wholeJourney.contains("公里")){
            wholeJourney.indexOf("公")
        }else if (wholeJourney.contains("米")){
            wholeJourney.indexOf("米")
        }else{
            wholeJourney.length
        }
        setTextSizeAndColor(
            findViewById<TextView>(R.id.tv_qc_km),
            wholeJourney,
            startIndex,
            endIndex,
            28f,
            R.color._00b356
        )

    }
    /**
     * Scheduled with no initial delay and a 1000 ms period; the dismiss listener cancels it. The
     * first lambda handles the countdown's end, and the second receives the value shown as seconds
     * on the accept button.
     */
    private fun showPickUpCountDown() {
        timer.scheduleAtFixedRate(
            RegisterTimer(
                waitDuration, handle, {

                    // When time runs out, the offer closes only if no grab is pending. A pending
                    // grab is left to finish and close the dialog itself.
                    if (!isGrabOrder) {
                        dismiss()
                    } else {
                        println("isGrabOrder------>$isGrabOrder")
                    }
                    //如果弹框还存在就需要关掉
                    if (refuseReasonDialog!=null){
                        refuseReasonDialog?.dismiss()
                        refuseReasonDialog = null
                    }


                }, {
                    // Relabels the accept button on each tick, for example "抢单(12秒)" when the tick
                    // value is 12.
                    findViewById<TextView>(R.id.tv_pick_up)?.text = "抢单(${it}秒)"
                    println("------------------>抢单倒计时 有弹框------->抢单(${it}秒)")

                }
            ),
            0,
            1000

        )
    }


}
