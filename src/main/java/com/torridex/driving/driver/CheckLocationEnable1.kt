package com.torridex.driving.driver

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * com/torridex/driving/driver/MainActivity$checkLocationEnable1
 */
internal class CheckLocationEnable1(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
