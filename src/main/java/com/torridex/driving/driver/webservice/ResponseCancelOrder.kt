package com.torridex.driving.driver.webservice

/**
 * 取消订单，应答
 */
data class ResponseCancelOrder(
    val type: Int?,
    val data: ResponseCancelOrderBean
)
