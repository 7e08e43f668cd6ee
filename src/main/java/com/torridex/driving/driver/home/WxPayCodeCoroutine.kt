/*
 * Loads a pay-code URL through WxPayCodeRequest on the IO dispatcher and hides progress. It then
 * passes qrCodeUrl to createFaceCode when isOk passes, and otherwise shows an error toast.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.toastError

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WxPayCodeCoroutine(private val activity: AffirmBillActivity) {

    suspend fun execute() {
        try {
            activity.wxFacePayInfoAsync?.cancelByActive()
            val payload = withContext(Dispatchers.IO) {
                WxPayCodeRequest(activity).load()
            }
            activity.hideProgress()
            if (payload.isOk()) {
                // If data or qrCodeUrl is null, the safe calls hand createFaceCode a null URL.
                activity.createFaceCode(payload?.data?.qrCodeUrl)
            } else {
                "获取订单信息失败~".toastError()
            }
        } catch (cancel: CancellationException) {
            // Cancellation is caught apart from other errors, so it neither hides progress nor
            // shows a toast.
            cancel.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            activity.hideProgress()
            "${throwable.getErrorMessage()}".toastError()
        }
    }
}
