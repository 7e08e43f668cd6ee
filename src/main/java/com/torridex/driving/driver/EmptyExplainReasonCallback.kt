/*
 * PermissionX explain-reason callback with an empty handler, so no reason dialog appears for
 * denied permissions.
 */
package com.torridex.driving.driver

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

internal class EmptyExplainReasonCallback : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope?, deniedList: List<String?>) {
    }
}
