/*
 * Keeps activities added through addActivity in insertion order and finishes them by exact class
 * or all at once; exitApp finishes everything, then kills the current process.
 */
package com.torridex.driving.driver.manager

import android.app.Activity
import android.os.Process

/**
 * Activity 栈管理
 */
class AppManager private constructor() {

    private val activities = ArrayList<Activity>()

    companion object {
        private val INSTANCE = AppManager()

        fun getInstance() = INSTANCE
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    //结束指定类的所有Activity
    fun finishActivity(cls: Class<*>) {
        // filter builds a separate list first, so removing from activities inside forEach does not
        // modify the list being iterated.
        activities.filter { it.javaClass == cls }.forEach {
            it.finish()
            activities.remove(it)
        }
    }

    fun finishAllActivity() {
        activities.forEach { it.finish() }
        activities.clear()
    }

    fun exitApp() {
        finishAllActivity()
        Process.killProcess(Process.myPid())
    }
}
