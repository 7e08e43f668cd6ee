/*
 * Sends the end-listener request on the IO dispatcher and passes any non-null reply to
 * endListenerResult. Keeping the deferred in endListenAnsy lets a repeat call first hand the
 * earlier one to cancelByActive.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PickUpPassengerActivity.restCoroutine() {
    try {
        endListenAnsy?.let { cancelByActive(it) }

        val response = withContext(Dispatchers.IO) {
            endListenAnsy =
                SjsdApi.fastSjsdService?.endListenerAsync()
            endListenAnsy?.await()
        }

        hideProgress()
        // A null reply, for example when fastSjsdService is null, shows a fixed failure toast
        // instead.
        response?.let { endListenerResult(response) } ?: showErrorToast("休息失败~")
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (throwble: Throwable) {
        throwble.printStackTrace()
        hideProgress()
        showErrorToast(throwble.getErrorMessage().toString())
    }
}
