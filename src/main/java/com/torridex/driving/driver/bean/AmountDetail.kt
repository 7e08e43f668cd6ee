/*
 * Immutable record of one amount entry, pairing amount and orderAmount with driver, member and id
 * strings; timestamps stay unparsed strings.
 */
package com.torridex.driving.driver.bean

data class AmountDetail(
    val amount: Double,
    val createTime: String,
    val driverId: String,
    val id: String,
    val memberId: String,
    val memberPhone: String,
    val orderAmount: Double,
    val updateTime: String
)
