/*
 * Wraps a nullable type code and a nullable DriveOrderResposBean payload.
 */
package com.torridex.driving.driver.webservice

data class DriveResponseDetailBean(//司机订单相应体
    val type: Int?,
    val data: DriveOrderResposBean?
)
