/*
 * Requests the app version through fastSjsdService1 with arguments 1 and 0, stores the Deferred on
 * MainActivity and returns the awaited payload, or null when the service is null; errors
 * propagate.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.VersionBean
import com.torridex.driving.driver.net.SjsdApi

internal class GetUpdateVersion(private val activity: MainActivity) : suspend () -> SjsdPayload<VersionBean?>? {
    override suspend fun invoke(): SjsdPayload<VersionBean?>? {
        activity.updateVersionAsync =
            SjsdApi.fastSjsdService1?.updateAppVersionAsync(1, 0)

        return activity.updateVersionAsync?.await()
    }
}
