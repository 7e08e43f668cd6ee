/*
 * Loads the user info for MainActivity on the IO dispatcher and keeps the pending request in
 * userInfoAnsy. When verifyStatus is 2, it sets the QR code title icon, then hands the payload to
 * getUserInfoResult. Failures other than cancellation show an error toast.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.widget.CommTitleView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取用户信息
 */
internal suspend fun MainActivity.requestUserInfo() {
    try {
        userInfoAnsy?.let { cancelByActive(it) }

        // The request runs on IO, the views are updated back on the caller's context
        val payload = withContext(Dispatchers.IO) {
            // If fastSjsdService is null, no request is sent and payload is null, so only the null
            // checks below run.
            SjsdApi.fastSjsdService?.getUserInfoAsync().also {
                // The deferred is stored before awaiting, so the next call's cancelByActive can
                // reach it.
                userInfoAnsy = it
            }?.await()
        }
        println("getUserInfo---------------------->$payload")
        // Any other status, or a null payload, leaves the title icon unchanged.
        when (payload?.data?.verifyStatus) {
            2 -> {
                findViewById<CommTitleView>(R.id.comm_title_view)?.setRightIcon(R.drawable.icon_qrcode)// 设置右侧图标
            }
        }
        if (payload != null)
            getUserInfoResult(payload)
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        showErrorToast(t.getErrorMessage().toString())
    }
}
