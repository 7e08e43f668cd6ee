package com.torridex.driving.driver.util

import android.content.Context
import android.location.LocationManager

object GpsUtil {
    //GPS 或网络定位是否打开
    fun isOPen(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
