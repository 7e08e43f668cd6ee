/*
 * Reports that the driver has set off for orderId, sending driverPlace and the current location.
 * Like its sibling routines, it keeps the request in driverStartAsync and runs cancelByActive on
 * the old one before awaiting the new one on IO.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上报司机出发及当前位置的异步请求流程。
 */
internal suspend fun PickUpPassengerActivity.driverStartAsyncRoutine(driverPlace: String?) {
    try {
        driverStartAsync?.cancelByActive()
        withContext(Dispatchers.IO) {
            driverStartAsync = SjsdApi.fastSjsdService?.driverStartAsync(
                orderId,
                mLocationPoint?.longitude.toString(),
                mLocationPoint?.latitude.toString(),
                driverPlace
            )
            driverStartAsync?.await()
        }
    } catch (ce: CancellationException) {
        ce.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        showErrorToast(t.getErrorMessage().toString())
    }
}
