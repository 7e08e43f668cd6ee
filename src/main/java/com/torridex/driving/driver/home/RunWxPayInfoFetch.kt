/*
 * Fetches payment info off the main thread and passes it to payWx, or tells the user why it could
 * not. Any earlier fetch is cancelled first, and the response selects one of three outcomes.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.toastWarn
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AffirmBillActivity.runWxPayInfoFetch() {
    try {
        wxPayInfoAsync?.cancelByActive()
        // The request runs on Dispatchers.IO, and the run block resumes on the caller's context,
        // so the UI calls below stay there.
        withContext(Dispatchers.IO) {
            requestWxPayInfo()
        }.run {
            hideProgress()
            when {
                // isOk takes a possibly null response, and data may still be null.
                isOk() -> {
                    payWx(this?.data)
                }
                // A response that fails isOk but has msg "OK" only warns the user and does not
                // pay.
                this?.msg.equals("OK") -> {
                    toastWarn("已生成微信二维码，请扫描二维码支付")
                }
                else -> {
                    //获取信息失败
                    toastError("获取订单信息失败~")
                }
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        // Progress is hidden here because the hideProgress call in the normal path was skipped.
        hideProgress()
        toastError(e.getErrorMessage().toString())
    }
}
