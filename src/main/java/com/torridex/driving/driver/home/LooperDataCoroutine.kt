/*
 * Polls the bill's payment state once. A response with null data calls paySuccess, and any other
 * response schedules the next poll through looperDataHandler.
 */
package com.torridex.driving.driver.home

import android.os.Message

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LooperDataCoroutine(private val activity: AffirmBillActivity) {

    suspend fun execute() {
        try {
            activity.orderInfoAnsy?.cancelByActive()
            val payload = withContext(Dispatchers.IO) {
                LooperDataRequest(activity).load()
            }
            // A null payload does nothing, so no further poll is scheduled.
            payload?.let {
                if (it.data == null) {
                    //已完成
                    activity.paySuccess()
                } else {
                    // Clearing every callback and message first keeps at most one poll pending.
                    // The next poll fires 5000 ms later.
                    activity.looperDataHandler.removeCallbacksAndMessages(null)
                    activity.looperDataHandler.sendMessageDelayed(Message.obtain(), 5000)
                }
            }
        } catch (cancel: CancellationException) {
            cancel.printStackTrace()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Progress is hidden only on this failure path.
            activity.hideProgress()
            activity.showErrorToast("${throwable.getErrorMessage()}")
        }
    }
}
