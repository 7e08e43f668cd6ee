/*
 * Asks the server to end order listening, then either restarts listening or hands the response to
 * endListenerResult. The pending request is kept in endListenAnsy so a repeat call first passes it
 * to cancelByActive.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.runEndListener(reListening: Boolean) {
    try {
        endListenAnsy?.let { cancelByActive(it) }
        val data = withContext(Dispatchers.IO) {
            endListenAnsy = SjsdApi.getFastSjsdService()?.endListenerAsync()
            endListenAnsy?.await()
        }
        if (data != null) {
            // Only reListening plus an OK response restarts via startListenRequest(false); any
            // other response goes to endListenerResult.
            if (reListening && data.isOk()) {
                startListenRequest(false)
            } else {
                endListenerResult(data)
            }
        } else {
            // A null result, from a missing service or empty body, gets a fixed failure toast.
            showErrorToast("休息失败~")
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        showErrorToast(e.getErrorMessage().toString())
    }
}
