/*
 * Implements PermissionX's explain-reason callback with an empty body, so denied permissions get
 * no explanation step.
 */
package com.torridex.driving.driver.home

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/**
 * 不向用户解释任何权限的原因。
 */
internal object NoOpExplainReasonCallback : ExplainReasonCallback {

    override fun onExplainReason(
        scope: ExplainScope,
        deniedList: List<@JvmSuppressWildcards String>
    ) {
        // 空实现，不向用户解释权限原因
    }
}
