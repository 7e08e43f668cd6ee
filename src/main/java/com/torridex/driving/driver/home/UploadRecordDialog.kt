/*
 * Shows a centred, wrap-content upload progress dialog as soon as it is constructed. Because
 * neither the back key nor an outside tap closes it, the caller must dismiss it after pushing
 * percentages through setProgress.
 */
package com.torridex.driving.driver.home

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.torridex.driving.driver.R

class UploadRecordDialog(act: Activity): Dialog(act, R.style.DialogFromCenter) {

    private var mAct: Activity? = null

    init {
        mAct = act
        initView()
    }
    private fun initView() {
        setContentView(R.layout.dialog_upload_record)
        val lp = window?.attributes
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER //设置对话框位置
        }
        window?.attributes = lp
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
    }

    /**
     * The same value drives both the bar and the label, so 42 shows as "42%".
     */
    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.progress_bar)?.progress = progress
        findViewById<TextView>(R.id.tv_progress)?.text = "${progress}%"
    }
}
