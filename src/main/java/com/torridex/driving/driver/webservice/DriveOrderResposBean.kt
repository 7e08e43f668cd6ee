/*
 * Carries the start place, end place, phone and distance of one driver order.
 */
package com.torridex.driving.driver.webservice

data class DriveOrderResposBean(
    val startPlace: String?,
    val endPlace: String?,
    val phone: String?,
    val distance: Double
)
