/*
 * Fetches order info through getOrderInfoAsync, which takes no arguments, unlike the QR-code
 * requests beside it; load returns the awaited payload and lets errors propagate.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

class LooperDataRequest(private val activity: AffirmBillActivity) {

    suspend fun load(): SjsdPayload<OrderInfoBean?>? {
        // Kept on the activity so the next execute can cancel it; a null service yields null.
        activity.orderInfoAnsy = SjsdApi.getFastSjsdService()?.getOrderInfoAsync()
        return activity.orderInfoAnsy?.await()
    }
}
