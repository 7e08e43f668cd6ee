/*
 * Starts the today-data request, stores its deferred in todayDataAsync for fetchTodayData, and
 * awaits it; yields null without fastSjsdService.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.TodayDataBean
import com.torridex.driving.driver.net.SjsdApi

internal suspend fun WorkBenchFragment.loadTodayDataPayload(): SjsdPayload<TodayDataBean?>? {
    todayDataAsync = SjsdApi.fastSjsdService?.getTodayDataAsync()
    return todayDataAsync?.await()
}
