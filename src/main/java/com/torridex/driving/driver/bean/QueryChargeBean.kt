package com.torridex.driving.driver.bean

/**
 * 套餐计费类
 */
data class QueryChargeBean(
    // 长途2
    val long_journey2: String,
    // 长途1
    val long_journey1: String,
    // 超里程
    val over_kilometer: String,
    // 长途1价格
    val price_long_journey1: String,
    // 起步价
    val starting_price: String,
    // 长途2价格
    val price_long_journey2: String,
    // 每公里价格
    val price_per_kilometer: String,
)
