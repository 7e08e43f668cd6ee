/*
 * Wraps a nullable type code and a nullable OrderCancelOrGrabMessageBean payload.
 */
package com.torridex.driving.driver.webservice

data class OrderCancelOrGrabBean(
    val type: Int?,
    val data: OrderCancelOrGrabMessageBean?
)
