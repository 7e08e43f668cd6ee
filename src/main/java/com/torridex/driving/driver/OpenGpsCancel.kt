/*
 * A shared () -> Unit whose invoke does nothing.
 */
package com.torridex.driving.driver

internal object OpenGpsCancel : Function0<Unit> {
    override fun invoke() {
        // 这里不做处理
    }
}
