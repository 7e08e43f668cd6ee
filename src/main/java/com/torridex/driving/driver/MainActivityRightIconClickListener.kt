/*
 * Handler for the title bar's right icon on MainActivity; after checkLogin, it either starts the
 * permission request or shows the QR code dialog, depending on whether the workbench fragment is
 * listening.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.checkLogin
import com.torridex.driving.driver.widget.CommTitleView

/**
 * 右侧图标点击
 */
internal class MainActivityRightIconClickListener(
    private val activity: MainActivity
) : CommTitleView.RightIconClickListener {

    override fun rightIconClick() {
        checkLogin({
            // Not listening yet: ask for permissions first, otherwise show the QR code dialog
            if (!activity.workBenchFragment!!.isListening) {
                activity.requestSjsdPermissions()
            } else {
                println("---------------已经在听单中了--------------")
                // The dialog is built once and cached on the activity, so later clicks show the
                // same instance.
                if (activity.qrcodeDialog != null) {
                    activity.qrcodeDialog?.show()
                } else {
                    activity.qrcodeDialog = CommDialogUtils.getInstance()
                        .showQrcodeDialog(activity)
                    activity.qrcodeDialog?.show()
                }
            }
        })
    }

}
