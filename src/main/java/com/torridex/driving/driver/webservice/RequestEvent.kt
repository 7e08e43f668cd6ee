package com.torridex.driving.driver.webservice

/**
 * 请求事件
 */
data class RequestEvent<T>(
    val type: Int?,
    val data: T
)
