package com.torridex.driving.driver.util

import android.os.Build

object RomUtils {
    fun isVivo(): Boolean = Build.MANUFACTURER.equals("vivo", true) || Build.BRAND.equals("vivo", true)
}
