/*
 * Wraps a DriverToPassengerBean payload with a nullable integer type tag.
 */
package com.torridex.driving.driver.bean

data class DriverToPassengerResponse(val type: Int?, val data: DriverToPassengerBean)
