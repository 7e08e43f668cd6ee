/*
 * Callbacks for a popup's show and dismiss events and its submit and close button taps.
 */
package com.torridex.driving.driver.interfaces

interface OnDisMissListener {

    /**
     * 弹窗关闭时的回调
     */
    fun OnDisMiss()

    /**
     * 弹窗弹出时的回调
     */
    fun OnShowing()

    /**
     * 点击了提交按钮
     */
    fun OnSubmitClick()

    /**
     * 点击了关闭
     */
    fun OnCloseClick()

}
