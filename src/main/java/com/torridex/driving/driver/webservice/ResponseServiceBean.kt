/*
 * Immutable flags and nullable ids; isPickPassenger and isArrivePoint default to false when
 * omitted.
 */
package com.torridex.driving.driver.webservice

data class ResponseServiceBean(
    val isPickOrder: Boolean,
    val passengerId: String?,
    val orderId: String?,
    val isRest: Boolean,
    val isPickPassenger: Boolean = false,
    val isArrivePoint: Boolean = false
)
