package com.torridex.driving.driver.util

import java.text.DecimalFormat

object DistanceUtil {
    //米 -> x公里 / x米
    fun getUnitFromDiatance(distance: Double): String =
        if (distance >= 1000) DecimalFormat("0.#").format(distance / 1000) + "公里" else "${distance.toInt()}米"
}
