/*
 * Countdown TimerTask that runs each tick on the Handler's thread. While sleep is positive it
 * reports it to againBlock; at zero it cancels itself and calls waitBlock.
 */
package com.torridex.driving.driver.login

import android.os.Handler
import java.util.TimerTask

class RegisterTimer(sleep: Int,//剩余等待时间
                    internal var handler: Handler,
                    val waitBlock: (Int) -> Unit,//倒计时结束的回调
                    val againBlock: (Int) -> Unit     //每次倒计时的回调
) : TimerTask() {
    private var sleep: Int = 60

    init {
        this.sleep = sleep
    }

    override fun run() {
        handler.post {
            if (sleep <= 0) {
                cancel()
                waitBlock(sleep)
            } else {
                // With sleep 3 the ticks report 3, 2, 1, and the fourth tick finishes.
                againBlock(sleep--)
            }
        }
    }
}
