/*
 * Loads order status on the IO dispatcher; an ok payload goes to setOrderStatusResult, while a
 * null payload or a non-cancellation failure falls back to initListenerStatus.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.fetchOrderStatus() {
    try {
        orderStatusAnsy?.cancelByActive()
        val payload = withContext(Dispatchers.IO) { loadOrderStatusPayload() }
        System.out.println("getOrderStatus----------------------------->$payload")
        if (payload.isOk()) {
            setOrderStatusResult(payload!!)
        }
        // A non-null payload that is not ok updates nothing.
        if (payload == null) {
            initListenerStatus()
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        initListenerStatus()
    }
}
