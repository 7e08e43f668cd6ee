/*
 * Fetches the driver's user info, cancelling any earlier pending request, and awaits it on the IO
 * dispatcher. It then hides the progress indicator and passes a non-null payload to
 * getUserInfoResult, or shows a failure toast when the payload is null.
 */
package com.torridex.driving.driver.information

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取用户信息
 */
suspend fun DriverAuthenticationActivity.requestUserInfo() {
    try {
        userInfoAnsy?.cancelByActive()
        val payload = withContext(Dispatchers.IO) {
            this@requestUserInfo.userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
            return@withContext this@requestUserInfo.userInfoAnsy?.await() ?: return@withContext null
        }
        // Hiding progress before the null check clears it for both the success and the empty
        // outcome.
        this.hideProgress()
        if (payload != null) {
            this.getUserInfoResult(payload)
        } else {
            this.showErrorToast("获取用户信息失败~")
        }
    } catch (ex: CancellationException) {
        // On cancellation, progress stays visible and no toast appears.
        ex.printStackTrace()

    } catch (ex: Throwable) {
        ex.printStackTrace()
        this.hideProgress()
        this.showErrorToast(ex.getErrorMessage().toString())
    }
}
