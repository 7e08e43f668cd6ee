/*
 * Implements the PermissionX result callback by printing only whether all requested permissions
 * were granted; the granted and denied lists go unused.
 */
package com.torridex.driving.driver.home

import com.permissionx.guolindev.callback.RequestCallback

/**
 * 输出权限请求是否全部授予的日志。
 */
internal object AllGrantedLogCallback : RequestCallback {

    override fun onResult(
        allGranted: Boolean,
        grantedList: List<@JvmSuppressWildcards String>,
        deniedList: List<@JvmSuppressWildcards String>
    ) {
        println("allGranted-------------->$allGranted")
    }
}
