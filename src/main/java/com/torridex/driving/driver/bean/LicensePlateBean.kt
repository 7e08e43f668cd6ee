package com.torridex.driving.driver.bean

/**
 * 车牌结果Bean
 */
data class LicensePlateBean(
    val log_id: String?,
    val words_result: LicensePlate?
)
