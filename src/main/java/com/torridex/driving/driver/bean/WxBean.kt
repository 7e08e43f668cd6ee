package com.torridex.driving.driver.bean

/**
 * 微信授权得到的用户信息
 */
data class WxBean(
    val token: String?,
    val userId: String?,
    val userName: String?,
    val userIcon: String?,
    val userGender: String?,
    val province: String?,
    val unionId: String?,
    val nickname: String?,
    val openid: String?
)
