package com.torridex.driving.driver.bean

/**
 * 微信回调结果事件 type：5 支付；code：0 成功，-1 错误，-2 取消
 */
data class WxResp(val type: Int, val code: Int)
