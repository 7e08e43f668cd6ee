/*
 * PermissionX forward-to-settings callback with an empty handler, so no settings dialog is shown
 * for denied permissions.
 */
package com.torridex.driving.driver

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

internal class EmptyForwardToSettingsCallback : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope?, deniedList: List<String?>) {
    }
}
