package com.torridex.driving.driver.bean

/**
 * @Description:   安全须知
 */
data class SafeNoticeBean(
    val message: String,
)
