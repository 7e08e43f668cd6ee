/*
 * Loads the current order info and either hands it to setOrderInfoResult or, when nothing comes
 * back, falls back to initListenerStatus, dismissing orderDialog on success and on ordinary
 * errors.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.loadOrderInfo() {
    try {
        orderInfoAnsy?.let { cancelByActive(it) }
        val data = withContext(Dispatchers.IO) {
            orderInfoAnsy = SjsdApi.getFastSjsdService()?.getOrderInfoAsync()
            orderInfoAnsy?.await()
        }
        println("getOrderInfo----------------------------->$data")
        orderDialog?.dismiss()
        data?.let { setOrderInfoResult(it) }
        // Runs only when data is null, so one of the two handlers runs.
        data ?: initListenerStatus()
    } catch (e: CancellationException) {
        // A cancellation skips both initListenerStatus and the dismiss.
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        initListenerStatus()
        orderDialog?.dismiss()
    }
}
