/*
 * A (LinearLayout) -> Unit click handler that ignores the clicked layout, so one instance can
 * serve any layout.
 */
package com.torridex.driving.driver.util

import android.app.Dialog
import android.widget.LinearLayout

/**
 * 点击后执行回调并关闭弹框
 */
class AgreeClick(private val agree: () -> Unit, private val dialog: Dialog) : (LinearLayout) -> Unit {

    override fun invoke(it: LinearLayout) {
        // The callback runs before the dialog closes, and dismiss has no isShowing check.
        agree()
        dialog.dismiss()
    }
}
