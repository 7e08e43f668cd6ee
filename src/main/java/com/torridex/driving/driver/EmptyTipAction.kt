/*
 * A no-argument action that does nothing, usable wherever a () -> Unit is needed.
 */
package com.torridex.driving.driver

internal class EmptyTipAction : () -> Unit {
    override fun invoke() {

    }
}
