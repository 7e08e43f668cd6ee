package com.torridex.driving.driver.webservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torridex.driving.driver.R
import com.torridex.driving.driver.util.GlobalUtil
import com.torridex.driving.driver.util.toastWarn

/**
 * 网络状态变化：断网时提示
 */
class NetworkConnectChangedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!GlobalUtil.isNetEnabled(context)) {
            toastWarn(context.getString(R.string.network_request_message20))
        }
    }
}
