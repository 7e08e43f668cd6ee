package com.torridex.driving.driver.util

/**
 * yes/otherwise 写法的结果：WhitData 带值，OtherWise 表示未满足条件
 */
sealed class BooleanExt<out T>
