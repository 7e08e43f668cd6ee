/*
 * Callback for the end of a countdown: it restyles the bottom layout and the tip text, hides the
 * seconds counter, then enables the layout so it can be tapped.
 */
package com.torridex.driving.driver.util

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.torridex.driving.driver.R

import kotlin.jvm.internal.Ref

/**
 * 倒计时结束后，将后面的提示文字去掉，同时背景色显示出来，这时可以点击勾选了
 */
class CountdownFinished(private val layBottom: Ref.ObjectRef<LinearLayout?>, private val activity: Activity,
                        private val tvTip: Ref.ObjectRef<TextView?>, private val tvCount: Ref.ObjectRef<TextView?>) : (Int) -> Unit {

    /**
     * The Int argument is ignored; each view is read from its Ref when this runs and is skipped if
     * null.
     */
    override fun invoke(p1: Int) {
        println("-------------倒计时结束--------------")
        layBottom.element?.background = activity.resources.getDrawable(R.drawable.xieyi_enable)
        tvTip.element?.setTextColor(activity.resources.getColor(R.color.white))
        tvCount.element?.visibility = View.GONE
        layBottom.element?.isEnabled = true
    }
}
