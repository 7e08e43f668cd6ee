package com.torridex.driving.driver.bean

/**
 * 导航过程中是否返回
 */
data class NaviBackBean(val isBack: Boolean = true)
