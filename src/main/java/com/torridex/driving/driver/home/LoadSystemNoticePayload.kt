/*
 * Starts the system-notice request, stores its deferred in systemNoticeAsync for
 * fetchSystemNotice, and awaits it; a null fastSjsdService yields null.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.SystemNoticeBean
import com.torridex.driving.driver.net.SjsdApi

internal suspend fun WorkBenchFragment.loadSystemNoticePayload(): SjsdPayload<List<SystemNoticeBean?>?>? {
    systemNoticeAsync = SjsdApi.fastSjsdService?.getSystemNoticeAsync()
    return systemNoticeAsync?.await()
}
