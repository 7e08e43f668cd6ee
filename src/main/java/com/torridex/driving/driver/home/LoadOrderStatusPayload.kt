/*
 * Starts the order-info request and stores its deferred in orderStatusAnsy, where fetchOrderStatus
 * reaches it; returns null when fastSjsdService is null.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.OrderInfoBean
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

internal suspend fun WorkBenchFragment.loadOrderStatusPayload(): SjsdPayload<OrderInfoBean?>? {
    orderStatusAnsy = SjsdApi.fastSjsdService?.getOrderInfoAsync()
    return orderStatusAnsy?.await()
}
