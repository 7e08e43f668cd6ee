package com.torridex.driving.driver.webservice

/**
 * 请求下单
 */
data class OrderRequestMessage(
    val passengerId: String?,
    val startLongitude: String?,
    val startLatitude: String?,
    val endLongitude: String?,
    val endLatitude: String?,
    val distance: Int,
    val duration: Int,
    val avatar: String?,
    val licensePlateNumber: String?,
    val carColour: String?,
    val carModel: String?,
    val alias: String?,
    val grade: String?,
    val driverPhone: String?,
    val driverId: String?
)
