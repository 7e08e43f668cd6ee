/*
 * Fetches the order's payment string off the main thread and passes it to payZfb. Any earlier
 * fetch is cancelled first. Status 510 goes to paySuccess, and any other failure shows an error
 * toast.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.toastError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AffirmBillActivity.runZfbPayInfoFetch() {
    try {
        zfbPayInfoAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            requestZfbPayInfo()
        }.run {
            // Progress is hidden before branching, so every outcome starts with it gone.
            hideProgress()
            when {
                isOk() -> {
                    payZfb(this?.data)
                }
                //状态值为510视为已支付
                this?.status == 510 -> {
                    paySuccess()
                }
                else -> {
                    toastError("获取订单信息失败~")
                }
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        // Errors other than cancellation skip the hideProgress call above, so it is repeated here.
        hideProgress()
        toastError(e.getErrorMessage().toString())
    }
}
