/*
 * Reloads user info on the IO dispatcher and passes any payload to getUserInfoResult, then calls
 * getOrderStatus. Cancellation is only printed, and any other failure also shows an error toast.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.runGetUserInfo() {
    try {
        // Any earlier request held in userInfoAnsy goes to cancelByActive before the new load
        // starts.
        userInfoAnsy?.let { ansy -> cancelByActive(ansy) }
        val payload = withContext(Dispatchers.IO) { loadUserInfoPayload() }
        payload?.let { getUserInfoResult(it) }
        getOrderStatus()
    } catch (cE: CancellationException) {
        cE.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        showErrorToast("${getErrorMessage(e)}")
    }
}
