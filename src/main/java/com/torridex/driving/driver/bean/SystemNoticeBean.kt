/*
 * The three string fields are nullable and need null checks, while payPlatform is a non-null Int.
 */
package com.torridex.driving.driver.bean

data class SystemNoticeBean(
    val payTime: String?,
    val payAmount: String?,
    val passengerPhone: String?,
    val payPlatform: Int
)
