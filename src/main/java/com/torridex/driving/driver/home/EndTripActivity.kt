/*
 * Shown when a trip ends, it displays the fare, start and end places and the last four digits of
 * the passenger's phone, all read from the launching intent. Continue simply closes the screen.
 * Rest starts a coroutine on the main thread that calls the end-listener API on the IO dispatcher.
 * The pending Deferred is kept in endListenAnsy so that a repeated tap or cancelRequest can cancel
 * it. A result that passes isOk closes the screen, otherwise an error toast is shown.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import kotlinx.android.synthetic.main.activity_endtrip.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class EndTripActivity : BaseActivity() {
    private var money: String? = null
    private var orderId: String? = null
    private var startPlace: String? = null
    private var endPlace: String? = null
    private var passengerPhone: String? = null
    /**
     * Holds the in-flight rest request, or null when no request has started or the service was
     * unavailable.
     */
    var endListenAnsy: Deferred<PayloadResult?>? = null
    override fun initData() {
        intent?.run {
            money = getStringExtra("money")
            orderId = getStringExtra("order_id")
            startPlace = getStringExtra("start_place")
            endPlace = getStringExtra("end_place")
            passengerPhone = getStringExtra("passenger_phone")
        }
        tv_money?.text = money
        tv_start?.text = startPlace
        tv_end?.text = endPlace
        if (!passengerPhone.isNullOrEmpty()) {
            passengerPhone?.let {
                // Assumes at least four characters, for example "5550001234" gives "1234".
                tv_tail_number?.text = it.substring(it.length - 4)
            }

        }
    }

    override fun bindListener() {
        btn_continue_order?.clickWithTrigger {
            finish()
        }
        ll_rest?.clickWithTrigger {
            endListener()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_endtrip
    }

    private fun endListener() {
        showProgress("正在休息~")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any earlier rest request before starting another, so only one result
                // comes back to this screen.
                endListenAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO)
                {
                    // If getFastSjsdService returns null, the Deferred stays null, result is null
                    // and the failure toast is shown.
                    endListenAnsy =
                        SjsdApi.getFastSjsdService()?.endListenerAsync()
                    endListenAnsy?.await()
                }
                hideProgress()
                if (result != null)
                    endListenerResult(result)
                else
                    showErrorToast("休息失败~")
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    override fun cancelRequest() {
        endListenAnsy?.cancelByActive()
    }

    fun endListenerResult(result: PayloadResult) {
        if (result.isOk())
            finish()
        else
            showErrorToast(result.msg ?: "休息失败~")
    }


}
