/*
 * Submits the driver authentication. It first passes any earlier authenticationAnsy to
 * cancelByActive, then runs submitAuthentication on the IO dispatcher. A non-null response gets a
 * success toast and goes to submitResult; a null one gets a failure toast. Cancellation only
 * prints its stack trace.
 */
package com.torridex.driving.driver.information

import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DriverAuthenticationActivity.requestSubmit() {
    try {
        authenticationAnsy?.let { cancelByActive(it) }

        val response = withContext(Dispatchers.IO) {
            submitAuthentication()
        }
        if (response != null) {
            showSuccessToast("提交成功~")
            hideProgress()
            submitResult(response)
        } else {
            showErrorToast("提交失败~")
            hideProgress()
        }
    } catch (ce: CancellationException) {
        ce.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        showErrorToast("${getErrorMessage(e)}")
    }
}
