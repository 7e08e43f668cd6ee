/*
 * The receiver starts OnePixelActivity on screen off and finishes it on screen on or user present;
 * the two meet through the WeakReference in the companion, which onCreate sets.
 */
package com.torridex.driving.driver.manager

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import java.lang.ref.WeakReference

/**
 * 1像素保活：锁屏时打开一个1像素的 Activity 提高进程优先级，亮屏或解锁时关闭它
 */
class OnePixelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start one.
            Intent.ACTION_SCREEN_OFF -> context.startActivity(
                Intent(context, OnePixelActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            // If no instance was created, or it was collected, current or get() is null and
            // nothing happens.
            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> OnePixelActivity.current?.get()?.finish()
        }
    }
}

class OnePixelActivity : Activity() {
    companion object {
        var current: WeakReference<OnePixelActivity>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.START or Gravity.TOP)
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            width = 1
            height = 1
        }
        current = WeakReference(this)
    }
}
