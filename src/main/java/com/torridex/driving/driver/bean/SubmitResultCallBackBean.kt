/*
 * Groups two Double cost amounts with an Int payStatus and two time values kept as plain strings.
 */
package com.torridex.driving.driver.bean

data class SubmitResultCallBackBean(
    val id: String,
    val driverId: String,
    val registerCost: Double,
    val waitCost: Double,
    val payStatus: Int,
    val creatTime: String,
    val payTime: String
)
