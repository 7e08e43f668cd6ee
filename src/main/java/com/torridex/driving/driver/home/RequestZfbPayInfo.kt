/*
 * Fetches the order's payment string and suspends until the response arrives.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

suspend fun AffirmBillActivity.requestZfbPayInfo(): SjsdPayload<String?>? {
    // Kept so runZfbPayInfoFetch can cancel it, and a null service returns null.
    zfbPayInfoAsync = SjsdApi.fastSjsdService?.getZfbPayInfoAsync(orderId)
    return zfbPayInfoAsync?.await()
}
