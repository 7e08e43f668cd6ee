/*
 * Wraps an order detail with a type code; both may be null.
 */
package com.torridex.driving.driver.webservice

data class OrderResponseDetailBean(
    val type: Int?,
    val data: OrderResponseDetail?
)
