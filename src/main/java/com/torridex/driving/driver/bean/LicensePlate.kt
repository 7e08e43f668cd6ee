package com.torridex.driving.driver.bean

/**
 * 车牌类
 */
data class LicensePlate(
    //车牌号
    val number: String?,
    //车牌颜色
    val color: String?
)
