package com.torridex.driving.driver.util

import android.os.Handler
import android.os.Message
import android.view.WindowManager
import android.widget.Toast

object ToastFixUtil {
    //Android 7.1 上 Toast 的窗口 token 失效时会抛 BadTokenException：给 Toast 内部的 Handler 包一层吞掉
    fun tryToHack(toast: Toast) {
        val tn = Toast::class.java.getDeclaredField("mTN").apply { isAccessible = true }.get(toast)
        val handlerField = tn.javaClass.getDeclaredField("mHandler").apply { isAccessible = true }
        val handler = handlerField.get(tn) as Handler
        handlerField.set(tn, object : Handler(handler.looper) {
            override fun dispatchMessage(msg: Message) {
                try {
                    handler.dispatchMessage(msg)
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
        })
    }
}
