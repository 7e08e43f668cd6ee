/*
 * Pushes a message to passengerId on the IO dispatcher, discards the reply and hides progress. The
 * stored deferred lets a repeat call first hand the earlier one to cancelByActive.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdPushApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PickUpPassengerActivity.pushMessageToPassengerCoroutine(objectToJson: Any?) {
    try {
        pushMessageAnsy?.let { cancelByActive(it) }

        withContext(Dispatchers.IO) {
            pushMessageAnsy =
                SjsdPushApi.sjsdPushService?.pushMessageToPassengerAsync(passengerId, objectToJson as String)
            pushMessageAnsy?.await()
        }

        hideProgress()

    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (throwble: Throwable) {
        throwble.printStackTrace()
        hideProgress()
        showErrorToast(throwble.getErrorMessage().toString())
    }
}
