package io.dcloud.H58D4092F.dialogfragment

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import com.torridex.driving.driver.interfaces.OnDisMissListener

/**
 * 带回调的弹窗基类：弹出时回调 OnShowing，关闭时回调 OnDisMiss；子类按需调用其余回调。
 */
@Suppress("DEPRECATION")
open class CallBackDialogFragment : DialogFragment() {

    @set:JvmName("onDisMissListener")
    var onDisMissListener: OnDisMissListener? = null

    fun setOnDisMissListener(listener: OnDisMissListener) {
        onDisMissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener { onDisMissListener?.OnShowing() }
        }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        onDisMissListener?.OnDisMiss()
    }
}
