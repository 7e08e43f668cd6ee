/*
 * Wraps a single Long duration, the same type TodayDataBean uses for its own duration field.
 */
package com.torridex.driving.driver.bean

data class TotalDurationBean(
    val duration: Long
)
