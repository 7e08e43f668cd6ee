/*
 * Sends gathering info as JSON to the passenger through the activity. It first cancels any earlier
 * push job held by the activity, then makes the request on the IO dispatcher and hides the
 * progress indicator. Any other failure also hides progress and shows the error text.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.errorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 推送收款信息至乘客
 */
internal class PushGatheringInfoToPassengerAction(private val activity: AffirmBillActivity, private val objectToJson: String) {
    suspend fun execute() {
        try {
            activity.pushMessageAsync?.let {
                cancelByActive(it)
            }
            withContext(Dispatchers.IO) {
                activity.requestPushMessage(objectToJson)
            }
            activity.hideProgress()
        } catch (e: CancellationException) {
            // A cancelled run only logs, and the progress indicator stays as it was.
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
            activity.hideProgress()
            activity.showErrorToast("${e.errorMessage}")
        }
    }
}
