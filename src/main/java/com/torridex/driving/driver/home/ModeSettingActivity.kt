/*
 * Lets the user set a driving mode: fast car or special car, a destination and start and end work
 * times. The two car views act as an exclusive pair, backed by isSelectFastCar. The destination
 * comes back from SelectDestinationActivity through onActivityResult and fills both the label and
 * the stored coordinate. Each time view opens one shared hour-and-minute picker that starts from
 * the view's current text and writes the chosen time back to that view.
 */
package com.torridex.driving.driver.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.services.core.LatLonPoint
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getTextStr
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_mode_setting.*
import org.jetbrains.anko.ctx
import org.jetbrains.anko.internals.AnkoInternals

class ModeSettingActivity : BaseActivity() {

    /**
     * Set only in onActivityResult, from the "destination_latlonpoint" extra returned by
     * SelectDestinationActivity.
     */
    private var destination_latlonpoint: LatLonPoint? = null // 终点坐标

    var timePickerView: TimePickerView? = null
    /**
     * Gates switching to special car; while false, clicks on the special-car view change nothing.
     */
    private var canSelectSpecialCar = true // 是否可选专车
    /**
     * True means fast car; the selected state of tv_fast_car and tv_special_car always mirrors
     * this flag.
     */
    private var isSelectFastCar = true // 是否选择快车

    override fun setLayoutId(): Int {
        return R.layout.activity_mode_setting
    }

    override fun cancelRequest() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Starts the views to match isSelectFastCar's initial value of true.
        tv_fast_car?.isSelected = true
        tv_special_car?.isSelected = false
    }

    override fun bindListener() {
        super.bindListener()
        // 选择快车
        tv_fast_car?.setOnClickListener {
            // Acts only on an actual switch, so a repeated click leaves state unchanged.
            if (!isSelectFastCar) {
                isSelectFastCar = true
                tv_fast_car?.isSelected = true
                tv_special_car?.isSelected = false
            }
        }
        // 选择专车
        tv_special_car?.setOnClickListener {
            if (isSelectFastCar && canSelectSpecialCar) {
                isSelectFastCar = false
                tv_fast_car?.isSelected = false
                tv_special_car?.isSelected = true
            }
        }
        // 保存设置
        tv_save_setting?.clickWithTrigger {

        }
        // 输入终点
        tv_input_destination?.clickWithTrigger {
            // Request code 1002 must match the check in onActivityResult, or the result is
            // ignored.
            AnkoInternals.internalStartActivityForResult(this@ModeSettingActivity, SelectDestinationActivity::class.java, 1002, emptyArray())
        }
        // 上班时间
        tv_start_time?.clickWithTrigger {
            selectStartOrEndTime(true)
        }
        // 下班时间
        tv_end_time?.clickWithTrigger {
            selectStartOrEndTime(false)

        }
    }

    // 选择上下班时间
    private fun selectStartOrEndTime(isStartTime: Boolean) {
        val hourMinuteSelectedCalender: Calendar = Calendar.getInstance()
        // The view text must already be in "HH:mm" form, or SimpleDateFormat.parse throws
        // ParseException.
        if (isStartTime) {
            hourMinuteSelectedCalender.time = sdf.parse(tv_start_time?.getTextStr())
        } else {
            hourMinuteSelectedCalender.time = sdf.parse(tv_end_time.getTextStr())
        }
        val startCalender: Calendar = Calendar.getInstance()
        // Month is zero-based, so (2020, 0, 1) is 1 January 2020; the range ends at the current
        // time.
        startCalender.set(2020, 0, 1)
        val endCalender: Calendar = Calendar.getInstance()
        // The callback formats the picked date back to "HH:mm", so the next open starts from the
        // new value.
        timePickerView = TimePickerBuilder(ctx, OnTimeSelectListener { date, _ ->
            if (isStartTime) {
                tv_start_time.text = sdf.format(date)
            } else {
                tv_end_time.text = sdf.format(date)
            }
        }).setDate(hourMinuteSelectedCalender).setRangDate(startCalender, endCalender)
            .setLayoutRes(R.layout.pickerview_custom_time) {
                it.findViewById<View>(R.id.tv_confirm).clickWithTrigger {
                    // returnData fires the OnTimeSelectListener above; dismiss alone would close
                    // without saving.
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
                it.findViewById<View>(R.id.tv_cancel).clickWithTrigger {
                    timePickerView?.dismiss()
                }
            }.setType(booleanArrayOf(false, false, false, true, true, false))
            .setDecorView(root_view).setContentTextSize(22).setLineSpacingMultiplier(1.5f)
            .setDividerColor(ContextCompat.getColor(ctx, R.color._eeeeee))
            .setTextXOffset(30, -30, 0, 0, 0, 0).build()
        timePickerView?.show()
    }

    @SuppressLint("SimpleDateFormat")
    val sdf = SimpleDateFormat("HH:mm")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only for request 1002 with RESULT_OK and non-null data; a cancelled pick keeps the
        // previous destination.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    tv_input_destination?.text = data.getStringExtra("selectDestination")
                    destination_latlonpoint = data.getParcelableExtra("destination_latlonpoint")
                }
            }
        }
    }
}
