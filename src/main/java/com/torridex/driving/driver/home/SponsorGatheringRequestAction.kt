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
    suspend fun invokeSuspend() {
        try {
            this.activity.sponsorGatheringAsync?.let {
                cancelByActive(it)
            }
            // result is null when fastSjsdService is null.
            val result: PayloadResult? = withContext(Dispatchers.IO) {
                val sponsorGatheringAsync = SjsdApi.fastSjsdService?.sponsorGatheringAsync(
                    activity.orderId,
                    activity.money,
                    activity.waitingAmount
                )
                // Stored on the activity before awaiting so the next invocation can cancel this
                // request.
                this@SponsorGatheringRequestAction.activity.sponsorGatheringAsync = sponsorGatheringAsync
                this@SponsorGatheringRequestAction.activity.sponsorGatheringAsync?.await()
            }
            // sendOrderSuccess becomes false on a failed result or an exception, and is left
            // unchanged on cancellation.
            if (result.isOk()){
                this@SponsorGatheringRequestAction.activity.sendOrderSuccess = true
                // With payType 1, success calls createWxPayCode only when facePay is 1; otherwise
                // it just hides progress, with no toast or jumpToEndTrip.
                if (activity.payType == 1) {
                    if (this@SponsorGatheringRequestAction.activity.facePay == 1) {
                        this@SponsorGatheringRequestAction.activity.createWxPayCode()
                    }
                } else {
                    this@SponsorGatheringRequestAction.activity.showSuccessToast("发起收款成功~")
                    this@SponsorGatheringRequestAction.activity.jumpToEndTrip()
                }
                this@SponsorGatheringRequestAction.activity.hideProgress()
            } else {
                this@SponsorGatheringRequestAction.activity.sendOrderSuccess = false
                this@SponsorGatheringRequestAction.activity.hideProgress()
                this@SponsorGatheringRequestAction.activity.showErrorToast("发起收款失败~")
            }
        } catch (e: CancellationException) {
            // Cancellation skips all UI updates.
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            this.activity.sendOrderSuccess = false
            this.activity.hideProgress()
            this.activity.showErrorToast("${e.errorMessage}")
        }
    }

}
