/*
 * Shows a centered dialog listing a trip's start, destination, pickup distance and passenger
 * phone. Constructing it does all the work: init sets the layout and window size, shows the
 * dialog, fills the text views, then wires the pickup button, which dismisses the dialog and then
 * calls PlayLocalAudioUtil.onDestroy().
 */
package com.torridex.driving.driver.dailog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.torridex.driving.driver.R
import com.torridex.driving.driver.util.DistanceUtil
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.PlayLocalAudioUtil

/**
 * 订单详情的Dialog
 */
class DriveOrderDialog(
    context: Activity,
    private val startPlace:String?,
    private val endPlace:String?,
    private val passengerPhone:String?,
    val distance:Double
) : Dialog(context, R.style.DialogFromCenter) {

    private var mContext = context

    /**
     * Runs after the constructor properties are assigned, so initView can read the places, phone
     * and distance.
     */
    init {
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        setContentView(R.layout.dialog_drive_order)
        val window = window
        val lp = window?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        // With outside taps and back both disabled, tv_pick_up is the only way to close the
        // dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
        setStartAndEndPlace()
        bindListener()
    }

    /**
     * 设置起始地址
     */
    private fun setStartAndEndPlace(){
        // A null place or phone is concatenated as the text "null"; a missing view is skipped by
        // ?.
        findViewById<TextView>(R.id.tv_starting)?.text = "出发地："+startPlace
        findViewById<TextView>(R.id.tv_destination)?.text = "目的地："+endPlace
        findViewById<TextView>(R.id.tv_jj_km)?.text = "接驾："+DistanceUtil.getUnitFromDiatance(distance)
        findViewById<TextView>(R.id.tv_passenger_phone)?.text = "下单手机号："+passengerPhone
    }

    /**
     * 绑定点击事件
     */
    private fun bindListener(){
        findViewById<TextView>(R.id.tv_pick_up)?.clickWithTrigger{
            dismiss()
            PlayLocalAudioUtil.onDestroy()
        }
    }

}
