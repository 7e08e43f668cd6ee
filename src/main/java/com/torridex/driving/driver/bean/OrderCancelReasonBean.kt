package com.torridex.driving.driver.bean

/**
 *    desc   : 订单取消原因
 */
data class OrderCancelReasonBean(val reason: String?, var isChecked: Boolean)
