/*
 * Loads today's data on the IO dispatcher and passes an ok payload's data, possibly null, to
 * setTodayDataResult; non-ok payloads and failures change nothing.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.fetchTodayData() {
    try {
        // The previous deferred goes through cancelByActive before a new request is stored.
        todayDataAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) { loadTodayDataPayload() }
        if (payload.isOk()) {
            System.out.println("getTodayData--------------------->$payload")
            payload?.let {
                setTodayDataResult(it.data)
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
