/*
 * Holds one wallet entry, with all amounts kept as strings rather than numbers.
 */
package com.torridex.driving.driver.bean

data class WalletBean(
    val id: String,
    val driverId: String,
    val amount: String,
    val beforeAmount: String,
    val afterAmount: String,
    val type: Int,
    val updateTime: String
)
