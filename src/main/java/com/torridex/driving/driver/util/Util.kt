package com.torridex.driving.driver.util

import java.text.DecimalFormat

object Util {
    //最多保留两位小数
    fun getXiaoshu(value: Double): String = DecimalFormat("0.##").format(value)
}
