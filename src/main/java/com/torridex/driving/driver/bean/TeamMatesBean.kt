/*
 * One teammate's account, id and realName strings with two Int fields, captainType and
 * driverGradeNow.
 */
package com.torridex.driving.driver.bean

data class TeamMatesBean(
    val account: String,
    val captainType: Int,
    val driverGradeNow: Int,
    val id: String,
    val realName: String
)
