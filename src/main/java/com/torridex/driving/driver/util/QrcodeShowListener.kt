/*
 * Dialog show listener whose onShow callback takes no action.
 */
package com.torridex.driving.driver.util

import android.content.DialogInterface

class QrcodeShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
    }
}
