/*
 * Click callback for a TextView that dismisses the given dialog, but only while it is showing.
 */
package com.torridex.driving.driver.util

import android.app.Dialog
import android.widget.TextView

/**
 *dialog关闭监听器
 */
class DismissDialogOnClick(private val dialog: Dialog) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
