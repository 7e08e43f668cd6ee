/*
 * Fetches cancel-order reasons on the IO dispatcher and passes the list to setReasonResult.
 * Failures, cancellation included, are only printed.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.CancelOrderReasonBean
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.loadCancelOrderReason() {
    try {
        cancelOrderReasonAsync?.let { cancelByActive(it) }
        val reason = withContext(Dispatchers.IO) {
            // The deferred is stored before awaiting so the next call can pass it to
            // cancelByActive; a null service leaves reason null.
            cancelOrderReasonAsync = SjsdApi.getFastSjsdService1()?.getReasonAsync(1)
            cancelOrderReasonAsync?.await()
        }
        println("getCancelOrderReason----------------->$reason")
        // Unchecked cast: a null response or null data reaches setReasonResult as null.
        setReasonResult(reason?.data as MutableList<CancelOrderReasonBean>?)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
