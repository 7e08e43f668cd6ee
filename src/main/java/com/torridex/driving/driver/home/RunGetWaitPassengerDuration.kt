/*
 * Fetches countdown config 3 on the IO dispatcher and, when isOk accepts the payload, saves its
 * data as an Int through Store's saveWaitDuration, not in a fragment field.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.runGetWaitPassengerDuration() {
    try {
        // Any earlier request held in waitPassengerDurationAsync goes to cancelByActive before the
        // new fetch replaces it.
        waitPassengerDurationAsync?.let { ansy -> cancelByActive(ansy) }
        val payload = withContext(Dispatchers.IO) {
            waitPassengerDurationAsync = SjsdApi.fastSjsdService1?.getCountDownConfigAsync(3)
            waitPassengerDurationAsync?.await()
        }
        if (isOk(payload)) {
            payload?.let {
                println("getCountDownConfigAsync----------------->$payload")
                // Data that is not a numeric String throws here and lands in the Throwable branch,
                // so nothing is saved.
                Store.getInstance().saveWaitDuration((it.data as String).toInt())
            }
        }
    } catch (cE: CancellationException) {
        cE.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
