package com.torridex.driving.driver.util

import android.app.Activity
import android.content.Context

object DensityUtil {
    fun getSceenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    fun dp2px(context: Context, dp: Float): Int = ScreenUtils.dip2px(context, dp)
}
