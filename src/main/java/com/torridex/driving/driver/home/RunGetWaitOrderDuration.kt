/*
 * Fetches countdown config 1 on the IO dispatcher and, when isOk accepts the payload, stores its
 * data as an Int in waitDuration. Failures are only printed.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.runGetWaitOrderDuration() {
    try {
        // The previous request goes to cancelByActive before a new one replaces it inside the IO
        // block.
        waitOrderDurationAsync?.let { ansy -> cancelByActive(ansy) }
        val payload = withContext(Dispatchers.IO) {
            waitOrderDurationAsync = SjsdApi.fastSjsdService1?.getCountDownConfigAsync(1)
            waitOrderDurationAsync?.await()
        }
        if (isOk(payload)) {
            payload?.let {
                // The data must be a numeric String, so "30" gives 30. Anything else throws into
                // the Throwable branch.
                waitDuration = (it.data as String).toInt()
                println("getWaitOrderDuration--------------->$waitDuration")
            }
        }
    } catch (cE: CancellationException) {
        cE.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
