/*
 * Starts SjsdDriverService and then GuardService on every broadcast it receives, without checking
 * the intent's action, and logs each start.
 */
package com.torridex.driving.driver.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.torridex.driving.driver.webservice.GuardService
import com.torridex.driving.driver.webservice.SjsdDriverService

class ServiceReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "ServiceReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "onReceive")
        // Each run block scopes its own intentService, so the same name can serve both starts.
        run {
            val intentService = Intent()
            // A null context throws here.
            intentService.setClass(context!!, SjsdDriverService::class.java)
            // After the non-null assertion above, context is smart-cast to non-null, so no further
            // check is needed here.
            context.startService(intentService)
            Log.d(TAG, "start MessageService")
        }
        run {
            val intentService = Intent()
            intentService.setClass(context!!, GuardService::class.java)
            context.startService(intentService)
            Log.d(TAG, "start GuardService")
        }
    }
}
