/*
 * Fetches getZfbFacePayInfoAsync for the activity's orderId as a QrCodeUrlBean payload and returns
 * it once awaited; request errors propagate out of load.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.QrCodeUrlBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

class AliPayCodeRequest(private val activity: AffirmBillActivity) {

    suspend fun load(): SjsdPayload<QrCodeUrlBean?>? {
        // Kept on the activity so the next execute can cancel it; a null service yields null.
        activity.zfbFacePayInfoAsync = SjsdApi.getFastSjsdService()?.getZfbFacePayInfoAsync(activity.orderId)
        return activity.zfbFacePayInfoAsync?.await()
    }
}
