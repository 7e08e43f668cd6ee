/*
 * Holds one reason entry: string id, reason text and an integer type code.
 */
package com.torridex.driving.driver.bean

data class CancelOrderReasonBean(
    val id: String,
    val reason: String,
    val type: Int
)
