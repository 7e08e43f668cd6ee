/*
 * Counts and amounts are held as Strings, so duration, a Long, is the only numeric field.
 */
package com.torridex.driving.driver.bean

data class TodayDataBean(
    val  orderCount: String,
    val totalAmount: String,

    /**
     * 接单时长
     */
    val  duration: Long,
    val commentTotal: String,
)
