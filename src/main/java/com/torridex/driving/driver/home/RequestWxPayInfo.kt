/*
 * Fetches payment info for the activity's order and suspends until the response arrives.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.WxPayInfo
import com.torridex.driving.driver.net.SjsdApi

suspend fun AffirmBillActivity.requestWxPayInfo(): SjsdPayload<WxPayInfo?>? {
    // Kept on the activity so runWxPayInfoFetch can cancel it, and a null service returns null.
    wxPayInfoAsync = SjsdApi.fastSjsdService?.getWxPayInfoAsync(orderId)
    return wxPayInfoAsync?.await()
}
