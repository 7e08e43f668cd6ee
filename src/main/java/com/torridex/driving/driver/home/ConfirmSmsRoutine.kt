/*
 * Sends the SMS confirmation and keeps the request in confirmSmsAsync, so each call first runs
 * cancelByActive on the prior one. The awaited result is discarded, and any failure is only
 * printed, with no message to the user.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 短信确认的异步请求流程。
 */
internal suspend fun PickUpPassengerActivity.confirmSmsRoutine() {
    try {
        confirmSmsAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            confirmSmsAsync = SjsdPushApi.sjsdPushService?.confirmSmsAsync()
            confirmSmsAsync?.await()
        }
    } catch (ce: CancellationException) {
        ce.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
