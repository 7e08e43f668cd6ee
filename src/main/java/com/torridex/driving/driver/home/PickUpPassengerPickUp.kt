/*
 * Requests pick-up of the passenger for orderId on the IO dispatcher, then calls setPushResult(6)
 * if isOk accepts the response. The deferred is kept on the activity so that a repeat call first
 * hands the earlier one to cancelByActive. A cancellation is only logged.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PickUpPassengerActivity.pickUpPassengerCoroutine() {
    try {
        pickUpPassengerAnsy?.let { cancelByActive(it) }

        val response = withContext(Dispatchers.IO) {
            // If mPassengerStart is null, its coordinates are sent as the text "null". A null
            // service leaves response null.
            pickUpPassengerAnsy =
                SjsdApi.fastSjsdService?.pickUpPassengerAsync(orderId, mPassengerStart?.longitude.toString(), mPassengerStart?.latitude.toString())
            pickUpPassengerAnsy?.await()
        }

        hideProgress()
        isOk(response).let {
            if (it){
                hideProgress()
                setPushResult(6)
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (throwble: Throwable) {
        throwble.printStackTrace()
        showErrorToast(throwble.getErrorMessage().toString())
        hideProgress()
    }
}
