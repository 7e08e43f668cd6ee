/*
 * Carries one order's details as a read-only value: passenger, places, string coordinates and
 * integer measures.
 */
package com.torridex.driving.driver.webservice

/**
 * String fields may be null; Int fields may not.
 */
data class OrderResponseDetail(
    val passengerId: String?,
    val startPlace: String?,
    val endPlace: String?,
    val startLongitude: String?,
    val startLatitude: String?,
    val endLongitude: String?,
    val endLatitude: String?,
    val distance: Int,
    val orderId: String?,
    val duration: Int,
    val passengerPhone: String?,
    val wholeJourney: Int,
    val isFirstOrder: Int,
    val isSendOrder: Int
)
