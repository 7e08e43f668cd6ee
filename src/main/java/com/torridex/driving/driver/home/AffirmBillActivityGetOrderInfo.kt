/*
 * Fetches the current order's fare details off the main thread, fills the bill screen with them,
 * and then switches the payment section according to the order's pay type. The request's Deferred
 * is stored in orderInfoAnsy so the next call can act on it before starting a new one. When
 * payType is not 0, the code selects WeChat and starts a collection request through
 * sponsorGatheringRequest. Cancellation only prints its trace, while any other failure hides the
 * progress indicator and shows an error toast.
 */
package com.torridex.driving.driver.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.DateUtil
import com.torridex.driving.driver.util.Util
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.textColor

/**
 * 获取订单信息
 */
internal suspend fun AffirmBillActivity.getOrderInfoTask() {
    try {
        // cancelByActive runs on the previous request before orderInfoAnsy is replaced, so the
        // older request is not left behind untracked.
        orderInfoAnsy?.cancelByActive()
        // Both the service lookup and the await run on the IO dispatcher, and payload is null when
        // either the service or its response is null.
        val payload = withContext(Dispatchers.IO) {
            orderInfoAnsy = SjsdApi.getFastSjsdService()?.getOrderInfoAsync()
            orderInfoAnsy?.await()
        }
        println("getOrderInfo----------------------------->$payload")
        // A null payload returns early and leaves every view unchanged.
        if (payload == null) return
        waitingAmount = payload.data?.waitingAmount
        money = payload.data?.payAmount
        println("money-------------->$money")
        println("waitingPrice-------------->${waitingAmount.toString()}")
        findViewById<TextView>(R.id.tv_wait_price)?.text = waitingAmount.toString()
        // The real price is payAmount plus waitingAmount, so 50 and 5 show 55.0.
        findViewById<TextView>(R.id.tv_real_price)?.text =
            (money?.toDouble()?.plus(waitingAmount!!)).toString()
        println("it.data?.totalAmount.toString()-------------->${payload.data?.totalAmount.toString()}")
        val overKilometer = payload.data?.overKilometer
        findViewById<TextView>(R.id.tv_start)?.text = "起步价(含" + overKilometer + "公里)"
        findViewById<TextView>(R.id.tv_start_price)?.text = payload.data?.startingPrice?.toString()
        val startingPrice = payload.data?.startingPrice
        // The mileage price is payAmount minus startingPrice, floored at zero, with two decimals:
        // 50 − 30 gives 20.00, and 25 − 30 gives 0.00.
        val licheng =
            if ((money?.toFloat()?.minus(startingPrice!!))!! > 0) money?.toFloat()
                ?.minus(startingPrice!!) else 0.0
        println("里程价-------------->$licheng")
        findViewById<TextView>(R.id.tv_licheng_price)?.text = DateUtil.saveTwoDecimals(licheng!!.toDouble())
        // cha is the distance past the kilometres the starting price covers: orderDistance / 1000
        // − overKilometer, so 12500 and 10 give 2.5.
        val cha = payload.data?.orderDistance?.toDouble()?.div(1000)?.minus(overKilometer!!)
        // A negative excess shows "0"; otherwise Util.getXiaoshu formats the same difference.
        val chaFloat = if (cha!! < 0) "0" else Util.getXiaoshu(
            payload.data?.orderDistance?.toDouble()!! / 1000 - overKilometer!!
        )
        println("里程------------->$chaFloat")
        findViewById<TextView>(R.id.tv_licheng)?.text = "里程费(${chaFloat}公里)"
        // waiting time is in seconds; any started minute counts as a full one
        val waitingTime =
            if (Integer.parseInt(payload.data?.waitingTime) % 60 == 0) Integer.parseInt(payload.data?.waitingTime) / 60
            else Integer.parseInt(payload.data?.waitingTime) / 60 + 1
        // With the round-up rule, 125 seconds shows 3 minutes and 120 seconds shows 2.
        findViewById<TextView>(R.id.tv_wait_time)?.text = "等待费(" + waitingTime + "分钟)"
        // payType is stored on the activity as well as driving the branch below.
        payType = payload.data?.payType!!
        // Pay type 0 hides all three payment options and shows only the collection panel; any
        // other value does the reverse.
        if (payload.data?.payType!! == 0) {
            findViewById<ConstraintLayout>(R.id.lay_pay_wechat)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.lay_pay_alipay)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.lay_pay_offline)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cons_sponsor_gathering)?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.lay_pay_wechat)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.lay_pay_alipay)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.lay_pay_offline)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cons_sponsor_gathering)?.visibility = View.GONE

            // facePay is set before sponsorGatheringRequest, which is called immediately after.
            facePay = 1
            //发起收款
            sponsorGatheringRequest()
            // WeChat starts highlighted in green, while Alipay and offline stay grey.
            findViewById<TextView>(R.id.tv_pay_wechat)?.textColor = resources.getColor(R.color._00b356)
            findViewById<ImageView>(R.id.iv_pay_wechat)?.setImageResource(R.drawable.yuan_green)
            findViewById<TextView>(R.id.tv_pay_alipay)?.textColor = resources.getColor(R.color._333333)
            findViewById<ImageView>(R.id.iv_pay_alipay)?.setImageResource(R.drawable.yuan_grey)
            findViewById<TextView>(R.id.tv_pay_offline)?.textColor = resources.getColor(R.color._333333)
            findViewById<ImageView>(R.id.iv_pay_offline)?.setImageResource(R.drawable.yuan_grey)
        }

    } catch (ce: CancellationException) {
        // Cancellation skips hideProgress and the error toast.
        ce.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        // Any other throwable, including a failed null assertion or an unparsable waitingTime,
        // hides progress and shows its message.
        hideProgress()
        showErrorToast(e.getErrorMessage().toString())
    }
}
