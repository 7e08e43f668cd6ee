package com.torridex.driving.driver.bean

/**
 * 司机--乘客端的位置信息
 * @kmStr 公里数
 * @betweenTime 时间
 * @waitingAmount 等待费
 */
data class DriverToPassengerBean(
    val orderId: String?,
    val longitude: Double,
    val latitude: Double,
    val kmStr: String?,
    var betweenTime: Int?,
    var waitingAmount: Int?,
)
