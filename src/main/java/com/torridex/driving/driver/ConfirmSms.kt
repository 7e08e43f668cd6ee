/*
 * Calls the push service's confirmSmsAsync as a suspend function object; the previous Deferred
 * kept on MainActivity is passed to cancelByActive first, and any failure, cancellation included,
 * is only printed.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 调用 confirmSmsAsync
 */
internal class ConfirmSms(private val activity: MainActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            activity.confirmSmsAsync?.cancelByActive()

            withContext(Dispatchers.IO) {
                // A null sjsdPushService stores null here, so the await below is skipped.
                activity.confirmSmsAsync = SjsdPushApi.sjsdPushService?.confirmSmsAsync()

                activity.confirmSmsAsync?.await()
            }
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
