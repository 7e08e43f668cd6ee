/*
 * Shows a bottom dialog with camera, gallery and cancel options. Each option dismisses the dialog
 * first; camera and gallery then call the listener set through setOnSelectListener. With no
 * listener set, every option only closes the dialog.
 */
package com.torridex.driving.driver.home

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import com.torridex.driving.driver.R
import com.torridex.driving.driver.util.ScreenUtils

/**
 * 图片对话框
 */
class PhotoDialogFragment : BaseDialogFragment() {

    private var selectListener: OnSelectListener? = null

    /**
     * 初始化当前窗口
     */
    override fun initWindow(window: Window) {
        window.setDimAmount(0.6f)
        // Full screen width and 150dp tall; activity!! requires the fragment to be attached when
        // the window is set up.
        window.setLayout(ScreenUtils.getScreenWidth(activity!!), ScreenUtils.dip2px(activity!!, 150f))
        window.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        window.setWindowAnimations(R.style.AnimBottom)
    }

    /**
     * 填充的布局id
     */
    override fun getLayoutResource(): Int {
        return R.layout.dialog_fragment_photo
    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.selectListener = onSelectListener
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_camera).setOnClickListener {
            // Dismisses before the callback, so the listener runs after the dialog has been asked
            // to close.
            dismiss()
            selectListener?.insertImageFromCamera()
        }
        requireView().findViewById<TextView>(R.id.tv_gallery).setOnClickListener {
            dismiss()
            selectListener?.insertImageFromGallery()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

    }

    /**
     * Implemented by the caller to react to the chosen image source; cancel calls neither method.
     */
    interface OnSelectListener {
        /**
         * 从相机插入图片
         */
        fun insertImageFromCamera()

        /**
         * 从相册插入图片
         */
        fun insertImageFromGallery()
    }

}
