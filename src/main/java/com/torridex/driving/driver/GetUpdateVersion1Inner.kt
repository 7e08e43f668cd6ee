package com.torridex.driving.driver

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.net.SjsdApi

private class GetUpdateVersion1Inner(private val outer: GetUpdateVersion1) : suspend () -> SjsdPayload<*>? {
    override suspend fun invoke(): SjsdPayload<*>? {
        outer.activity.updateVersionAsync =
            SjsdApi.fastSjsdService1?.updateAppVersionAsync(1, 0)

        return outer.activity.updateVersionAsync?.await()
    }
}
