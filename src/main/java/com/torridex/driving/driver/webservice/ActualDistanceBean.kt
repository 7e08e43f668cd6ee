/*
 * Holds an order id, a money string and a kmStr distance value.
 */
package com.torridex.driving.driver.webservice

data class ActualDistanceBean(
    val orderId: String?,
    val money: String,
    val kmStr: Double
)
