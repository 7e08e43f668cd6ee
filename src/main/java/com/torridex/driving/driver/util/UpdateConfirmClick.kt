/*
 * Confirm-click callback that runs the update action first, then dismisses the dialog if it is
 * still showing.
 */
package com.torridex.driving.driver.util

import android.app.Dialog
import android.widget.TextView

/**
 * 版本更新监听器
 */
class UpdateConfirmClick(private val update: () -> Unit, private val dialog: Dialog) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        update()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
