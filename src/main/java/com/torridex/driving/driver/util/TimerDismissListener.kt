/*
 * Dismiss listener that cancels the given Timer when the dialog closes, which discards its
 * scheduled tasks.
 */
package com.torridex.driving.driver.util

import android.content.DialogInterface

import java.util.Timer

/**
 * 协议弹框关闭时将计时器一起取消
 */
class TimerDismissListener(private val timer: Timer) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        timer.cancel()
    }
}
