package com.torridex.driving.driver.bean

/**
 * 微信支付参数
 */
data class WxPayInfo(
    val noncestr: String?,
    val partnerid: String?,
    val prepayid: String?,
    val timestamp: String?,
    val sign: String?
)
