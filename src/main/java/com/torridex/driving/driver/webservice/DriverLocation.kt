/*
 * Pairs a nullable driver id with one longitude and latitude position.
 */
package com.torridex.driving.driver.webservice

data class DriverLocation(
    val driverId: String?,
    val longitude: Double,
    val latitude: Double
)
