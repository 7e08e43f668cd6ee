package com.torridex.driving.driver.bean

/**
 *
 * @description  语音状态通知
 */
data class AudioStatus(val status: Int, val orderId: String?)
