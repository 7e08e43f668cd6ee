/*
 * Loads the order's payment status off the main thread and restarts two handler timers when a
 * status comes back. The earlier status request is cancelled first. A failure other than
 * cancellation hides progress and shows the error.
 */
package com.torridex.driving.driver.home

import android.os.Message
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AffirmBillActivity.runPayStatusCheck() {
    try {
        orderPayStatusAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            loadPayStatus()
        }.run {
            println("getPayStatus----------------------------->$this")
            if (this != null) {
                // Clearing pending messages first leaves one message per handler, due 5000 ms
                // later. A null status schedules nothing, so polling stops.
                looperDataHandler.removeCallbacksAndMessages(null)
                looperDataHandler.sendMessageDelayed(Message.obtain(), 5000)
                payStatusHandler.removeCallbacksAndMessages(null)
                payStatusHandler.sendMessageDelayed(Message.obtain(), 5000)
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is only logged, and progress and toasts are left as they are.
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        showErrorToast(e.getErrorMessage().toString())
    }
}
