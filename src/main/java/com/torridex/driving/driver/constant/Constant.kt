/*
 * Global permission arrays plus mutable settings shared across the app: the idle report
 * coordinates and the server base URLs, all plain vars that any caller can rewrite at runtime.
 */
package com.torridex.driving.driver.constant

import android.Manifest

object Constant {
    //定位权限
    val addressPermission = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    //存储和定位权限
    val needPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    //录音权限
    val recordPermission = arrayOf(Manifest.permission.RECORD_AUDIO)

    //空闲时上报的经纬度：1 当前定位，2 固定经纬度，其他 选择的经纬度
    var REPORT_LONLAT_AREA = 1
    /**
     * Both coordinates start as null, so code that reads them must handle null.
     */
    var SELECT_LONGITUDE: Double? = null
    var SELECT_LATITUDE: Double? = null
    var SELECT_REPORT = ""

    //服务地址，环境切换时改写
    var SJSD_DYNAMIC_HOST = "http://203.0.113.10:10001/driver/"
    var SJSD_DYNAMIC_HOST1 = "http://203.0.113.10:10001/driver/"
    var SJSD_DYNAMIC_PUSH = "http://203.0.113.10:10001/tio/"
    var SJSD_DYNAMIC_WS = "ws://203.0.113.10:10001/ws"
}
