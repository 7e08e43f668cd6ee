/*
 * A service that does no work while running and sends a broadcast with ACTION when it is
 * destroyed.
 */
package com.torridex.driving.driver.webservice

import android.app.Service
import android.content.Intent
import android.os.IBinder

class GuardService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        sendBroadcast(Intent(ACTION))
    }

    companion object {
        const val ACTION = "com.torridex.driving.driver.CONNECT_SERVICE"
    }
}
