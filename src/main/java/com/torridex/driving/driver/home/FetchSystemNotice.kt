/*
 * Loads system notices on the IO dispatcher and replaces the message adapter's list with them;
 * failures other than cancellation show an error toast.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WorkBenchFragment.fetchSystemNotice() {
    try {
        systemNoticeAsync?.cancelByActive()
        val payload = withContext(Dispatchers.IO) { loadSystemNoticePayload() }
        // A null payload or null data leaves the adapter untouched; null entries are dropped, so
        // [a, null, b] shows two rows.
        payload?.data?.let {
            System.out.println("getSystemNoticeAsync------------------>${payload.data}")
            messageAdapter.setNewInstance(it.filterNotNull().toMutableList())
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        showErrorToast(t.getErrorMessage().toString())
    }
}
