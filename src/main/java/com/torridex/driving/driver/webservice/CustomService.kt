/*
 * A service that, once started, briefly enters the foreground below Android O, then removes its
 * notification and stops itself. Any exception from entering the foreground is only printed.
 */
package com.torridex.driving.driver.webservice

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

class CustomService : Service() {

    val NOTIFICATION_ID = 1314

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            startForeground()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopForeground(true)
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }

    fun startForeground() {
        // On Android O and later nothing is posted. Below O an empty Notification is shown under
        // NOTIFICATION_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return
        }
        startForeground(NOTIFICATION_ID, Notification())
    }
}
