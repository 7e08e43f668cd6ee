package com.torridex.driving.driver.bean

/**
 *    desc   : 在线时长Bean
 */
data class DurationBean(
    val onlineDate: String,
    val duration: Long
)
