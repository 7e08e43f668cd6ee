/*
 * Starts order listening on the IO dispatcher, cancelling any still-active earlier request first.
 * A QR-code start posts a status event before the result is handled, a repeat-listen reply ends
 * listening, and other failures show a toast.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.ListenerStatus
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.errorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.webservice.EventBusProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 开始听单
 */
internal suspend fun WorkBenchFragment.startListenRequest(isQrCode: Boolean) {
    try {
        // Cancels a still-active earlier request, so a new start never races an older one.
        startListenAnsy?.cancelByActive()
        val result = withContext(Dispatchers.IO) {
            // Kept in the fragment field so the next call can cancel it.
            startListenAnsy = SjsdApi.fastSjsdService?.startListenerAsync()
            startListenAnsy?.await()
        }
        hideProgress()
        if (result.isOk()) {
            if(isQrCode){
                EventBusProvider.instance.post(ListenerStatus(true))
            }
            startListenerResult(result!!)
        } else if (result?.msg.equals("请勿重复听单", false)) {
            endListener(true)
        } else {
            showErrorToast(result?.msg.toString())
        }
    } catch (e: CancellationException) {
        // Cancellation only logs; progress is not hidden here.
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        // 请勿重复听单
        if (e.errorMessage.equals("请勿重复听单", false)) {
            endListener(true)
        } else {
            showErrorToast(e.errorMessage.toString())
        }
    }
}
