/*
 * Implements PermissionX's forward-to-settings callback with an empty body, so denied permissions
 * never send the user to the app's settings page.
 */
package com.torridex.driving.driver.home

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/**
 * 不打开任何权限的应用信息设置页。
 */
internal object NoOpForwardToSettingsCallback : ForwardToSettingsCallback {

    override fun onForwardToSettings(
        scope: ForwardScope,
        deniedList: List<@JvmSuppressWildcards String>
    ) {
        // 空实现，不打开应用信息设置页
    }
}
