/*
 * Combines a list of AmountDetail entries with Int counts and Double amounts for today and in
 * total.
 */
package com.torridex.driving.driver.bean

data class TeamDetailBean(
    val amountDetailList: List<AmountDetail>,
    val number: Int,
    val todayCommission: Double,
    val todayOrderAmount: Double,
    val todayOrderNumber: Int,
    val totalCommission: Double
)
