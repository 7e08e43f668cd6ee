/*
 * Holds the passenger and order ids together with one longitude and latitude pair.
 */
package com.torridex.driving.driver.webservice

data class DriverToPassenger(
    val passengerId: String?,
    val orderId: String?,
    val longitude: Double,
    val latitude: Double
)
