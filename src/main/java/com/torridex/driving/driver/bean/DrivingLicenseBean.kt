package com.torridex.driving.driver.bean

/**
 *    desc   : 驾驶证Bean
 */
data class DrivingLicenseBean(
    val log_id: String?,
    val words_result: DrivingLicense?,
    val words_result_num: Int?
)
