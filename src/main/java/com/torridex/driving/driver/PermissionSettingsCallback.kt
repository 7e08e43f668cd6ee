/*
 * PermissionX callback that shows a dialog for the denied permissions, pointing the user to the
 * system settings permission page, with settings and cancel buttons.
 */
package com.torridex.driving.driver

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

internal class PermissionSettingsCallback : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList, "当前应用缺少必要权限。\n请点击 '设置'-'权限'-打开所需权限", "设置", "取消")
    }
}
