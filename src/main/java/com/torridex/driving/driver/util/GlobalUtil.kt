package com.torridex.driving.driver.util

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.app.NotificationManagerCompat

object GlobalUtil {
    val appVersionName: String
        get() = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    val appVersionCode: Int
        get() = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionCode

    //通知是否打开
    fun checkNotifySetting(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    //网络是否可用
    @Suppress("DEPRECATION")
    fun isNetEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
