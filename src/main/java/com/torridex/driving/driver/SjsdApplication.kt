/*
 * Application class that keeps a static reference to itself and sets app-wide defaults. The
 * refresh header creator is registered in the initializer, which runs before onCreate. instance is
 * assigned only in onCreate, so reading it earlier throws.
 */
package com.torridex.driving.driver

import androidx.multidex.MultiDexApplication
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torridex.driving.driver.base.Preference

class SjsdApplication : MultiDexApplication() {

    companion object {
        fun getInstance() = instance
        @get:JvmName("instance")
        lateinit var instance: SjsdApplication
            private set
    }

    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Preference receives the application context here, so it must not be used before onCreate
        // runs.
        Preference.setContext(applicationContext)
    }


}
