/*
 * Toast subclass that runs ToastFixUtil.tryToHack on itself before showing, but only when
 * checkIfNeedHook holds (RomUtils.isVivo() on SDK 25).
 */
package com.torridex.driving.driver.util

import android.content.Context
import android.os.Build
import android.widget.Toast

@Suppress("DEPRECATION")
class FixToast(context: Context) : Toast(context) {
    override fun show() {
        if (checkIfNeedHook()) {
            tryFix()
        }
        super.show()
    }

    private fun tryFix() {
        // Any exception from the hook is swallowed, so super.show() still runs.
        try {
            ToastFixUtil.tryToHack(
                this
            )
        } catch (ignored: Exception) {
        }
    }

    fun checkIfNeedHook(): Boolean {
        return (Build.BRAND != null&& RomUtils.isVivo() && Build.VERSION.SDK_INT == 25)
    }
}
