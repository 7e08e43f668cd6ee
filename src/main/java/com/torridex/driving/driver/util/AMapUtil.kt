/*
 * Formatting and conversion helpers for AMap types; length text comes from DistanceUtil.
 */
package com.torridex.driving.driver.util

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

object AMapUtil {
    //秒 -> x小时x分钟 / x分钟 / x秒
    fun getFriendlyTime(second: Int): String = when {
        // For 3725 s: 3725 / 3600 = 1 hour, 3725 % 3600 = 125 and 125 / 60 = 2, giving 1小时2分钟;
        // leftover seconds are dropped.
        second >= 3600 -> "${second / 3600}小时${second % 3600 / 60}分钟"
        second >= 60 -> "${second / 60}分钟"
        else -> "${second}秒"
    }

    //米 -> x公里 / x米
    fun getFriendlyLength(lenMeter: Int): String = DistanceUtil.getUnitFromDiatance(lenMeter.toDouble())

    /**
     * A null point maps to LatLng(0.0, 0.0).
     */
    fun convertToLatLng(point: LatLonPoint?): LatLng = LatLng(point?.latitude ?: 0.0, point?.longitude ?: 0.0)

    //米 -> 公里
    fun getDistanceKilometre(distance: Number): Double = distance.toDouble() / 1000
}
