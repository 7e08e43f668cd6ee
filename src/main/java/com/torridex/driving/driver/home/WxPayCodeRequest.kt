/*
 * Same shape as AliPayCodeRequest but calls getWxFacePayInfoAsync for the activity's orderId; load
 * returns the awaited QrCodeUrlBean payload and lets request errors propagate.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.QrCodeUrlBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

class WxPayCodeRequest(private val activity: AffirmBillActivity) {

    suspend fun load(): SjsdPayload<QrCodeUrlBean?>? {
        // Kept on the activity so the next execute can cancel it; a null service yields null.
        activity.wxFacePayInfoAsync = SjsdApi.getFastSjsdService()?.getWxFacePayInfoAsync(activity.orderId)
        return activity.wxFacePayInfoAsync?.await()
    }
}
