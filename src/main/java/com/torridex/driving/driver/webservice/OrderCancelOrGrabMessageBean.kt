package com.torridex.driving.driver.webservice

/**
 * 订单信息
 */
data class OrderCancelOrGrabMessageBean(
    val orderId: String?,
    val driverId: String? = null
)
