/*
 * Posts one countdown step to handler on each timer run, so both callbacks run on the handler's
 * thread.
 */
package com.torridex.driving.driver.util

import android.os.Handler
import java.util.TimerTask

class LoginTimer(
    private var sleep: Int,
    internal var handler: Handler,
    val waitBlock: (Int) -> Unit,
    val againBlock: (Int) -> Unit
) :
    TimerTask() {

    override fun run() {
        handler.post(object : Runnable {
            override fun run() {
                // With sleep = 3, againBlock gets 3, 2 and 1; the fourth run calls waitBlock(0)
                // and cancels this task.
                if (sleep <= 0) {
                    waitBlock.invoke(sleep)
                    cancel()
                } else {
                    againBlock.invoke(sleep)
                    sleep--
                }
            }
        })
    }
}
