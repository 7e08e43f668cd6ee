/*
 * Per-tick countdown callback that writes the remaining seconds into the counter, e.g. 5 shows as
 * (5s).
 */
package com.torridex.driving.driver.util

import android.widget.TextView

import kotlin.jvm.internal.Ref

/**
 * 倒计时的tick
 */
class CountdownTick(private val tvCount: Ref.ObjectRef<TextView?>) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        tvCount.element?.text = "(${p1}s)"
    }
}
