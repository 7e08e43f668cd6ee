/*
 * Fetches update-version info for MainActivity on the IO dispatcher and passes the returned data
 * and its file to setUpdateVersion.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.util.cancelByActive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取更新版本
 */
internal suspend fun MainActivity.requestUpdateVersion() {
    try {
        // cancelByActive is applied to any earlier request still held in updateVersionAsync before
        // a new fetch starts.
        updateVersionAsync?.let { cancelByActive(it) }

        // The request runs on IO, the result is handled back on the caller's context
        val payload = withContext(Dispatchers.IO) {
            GetUpdateVersion(this@requestUpdateVersion)()
        }
        println("getUpdateVersion----------------->$payload")
        // A null payload or null data leaves the version state unchanged.
        if (payload?.data != null)
            setUpdateVersion(payload.data, payload.data.file)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
