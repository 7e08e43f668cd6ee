/*
 * Pairs a type code with a non-null ActualDistanceBean payload.
 */
package com.torridex.driving.driver.webservice

data class DriverActualDistanceBean(//进入订单后update的实际里程
    val type: Int,
    val data: ActualDistanceBean
)
