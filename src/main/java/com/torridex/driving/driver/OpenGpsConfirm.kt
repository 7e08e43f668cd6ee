/*
 * Singleton () -> Unit; invoking it has no effect.
 */
package com.torridex.driving.driver

internal object OpenGpsConfirm : Function0<Unit> {
    override fun invoke() {
        // 这里不做处理
    }
}
