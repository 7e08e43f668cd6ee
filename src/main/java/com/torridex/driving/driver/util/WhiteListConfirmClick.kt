/*
 * Confirm-click callback that runs the confirm action, then dismisses the MaterialDialog without
 * checking whether it is showing.
 */
package com.torridex.driving.driver.util

import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog

/**
 * 确定时执行回调并关闭弹框
 */
class WhiteListConfirmClick(private val dialog: MaterialDialog, private val confirm: () -> Unit) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        confirm()
        dialog.dismiss()
    }
}
