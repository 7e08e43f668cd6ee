/*
 * Requests the pay status for orderId, keeps the Deferred in orderPayStatusAsync, and returns the
 * awaited payload, or null.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

internal suspend fun AffirmBillActivity.loadPayStatus(): SjsdPayload<*>? {
    orderPayStatusAsync = SjsdApi.getFastSjsdService()?.getOrderPayStatusAsync(orderId)
    return orderPayStatusAsync?.await()
}
