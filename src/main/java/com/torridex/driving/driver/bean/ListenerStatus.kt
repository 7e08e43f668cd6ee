package com.torridex.driving.driver.bean

/**
 * 事件来源 听单开关
 */
data class ListenerStatus(val listening: Boolean)
