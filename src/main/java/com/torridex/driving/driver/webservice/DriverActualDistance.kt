/*
 * Holds the driver, passenger and order ids, the coordinates and the kmStr text for one report.
 */
package com.torridex.driving.driver.webservice

data class DriverActualDistance(
    val driverId: String?,
    val passengerId: String?,
    val orderId: String?,
    val longitude: Double,
    val latitude: Double,
    val kmStr: String
)
