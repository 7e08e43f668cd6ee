/*
 * PermissionX explain callback that shows a reason dialog for the denied permissions, asking the
 * user to allow them, with confirm and cancel buttons.
 */
package com.torridex.driving.driver

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

internal class PermissionExplainCallback : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "当前应用缺少必要权限,请点击允许", "确定", "取消")
    }
}
