/*
 * Routes a notification tap to the main screen when Store reports a login, and to the login screen
 * otherwise; a null context is ignored.
 */
package com.torridex.driving.driver.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torridex.driving.driver.MainActivity
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.util.Store

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            val clazz = if (Store.getInstance().checkLogin()) MainActivity::class.java else LoginActivity::class.java
            val intent = Intent(context, clazz)
            // A receiver context is not an activity, so starting an activity from it needs this
            // flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
