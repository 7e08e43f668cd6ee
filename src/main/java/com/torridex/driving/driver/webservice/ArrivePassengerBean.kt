/*
 * Pairs a nullable order id with a nullable message.
 */
package com.torridex.driving.driver.webservice

data class ArrivePassengerBean(
    val orderId: String?,
    val message: String?
)
