/*
 * Starts a payment collection for the activity's order and routes the screen by the result. Any
 * earlier request still held by the activity is cancelled first. The new deferred call is stored
 * on the activity so the next run can cancel it. On success, sendOrderSuccess becomes true, and
 * the next step depends on the activity's payType and facePay. Failures set the flag to false and
 * show an error toast.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.errorMessage
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发起收款协程
 */
internal class SponsorGatheringRequestAction(private val activity: AffirmBillActivity) {
    suspend fun execute() {
        try {
            activity.sponsorGatheringAsync?.let {
                cancelByActive(it)
            }
            val result: PayloadResult? = withContext(Dispatchers.IO) {
                // The deferred is stored on the activity before it is awaited, which lets a later
                // execute cancel it.
                activity.sponsorGatheringAsync = SjsdApi.fastSjsdService?.sponsorGatheringAsync(
                    activity.orderId,
                    activity.money,
                    activity.waitingAmount
                )
                activity.sponsorGatheringAsync?.await()
            }
            if (result.isOk()){
                activity.sendOrderSuccess = true
                // With payType 1 and facePay 1 a WeChat pay code is created; payType 1 with any
                // other facePay only hides progress. Every other payType shows a toast and moves
                // to the end-trip screen.
                if (activity.payType == 1) {
                    if (activity.facePay == 1) {
                        activity.createWxPayCode()
                    }
                } else {
                    activity.showSuccessToast("发起收款成功~")
                    activity.jumpToEndTrip()
                }
                activity.hideProgress()
            } else {
                activity.sendOrderSuccess = false
                activity.hideProgress()
                activity.showErrorToast("发起收款失败~")
            }
        } catch (e: CancellationException) {
            // Cancellation leaves sendOrderSuccess and the progress indicator unchanged.
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            activity.sendOrderSuccess = false
            activity.hideProgress()
            activity.showErrorToast("${e.errorMessage}")
        }
    }

}
