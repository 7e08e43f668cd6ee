/*
 * Reports arrival at the appointment for orderId. The in-flight request is kept in
 * arriveAppointmentAnsy, so each call first runs cancelByActive on the previous one. It then
 * awaits the new request on the IO dispatcher.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.webservice.EventBusProvider
import com.torridex.driving.driver.webservice.ResponseServiceBean
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 到达约定地点的异步请求流程，成功后更新页面状态并发送事件。
 */
internal suspend fun PickUpPassengerActivity.arriveAppointmentAsyncRoutine() {
    try {
        arriveAppointmentAnsy?.cancelByActive()
        val result = withContext(Dispatchers.IO) {
            arriveAppointmentAnsy = SjsdApi.fastSjsdService?.arriveAppointmentAsync(
                orderId
            )
            arriveAppointmentAnsy?.await()
        }
        hideProgress()
        // A null result, such as when fastSjsdService is null, only hides the progress. The status
        // update and the event follow only when isOk passes.
        if (result != null) {
            if (result.isOk()) {
                setArriverStatus()
                val bean = ResponseServiceBean(true, passengerId, orderId, false, false, true)
                EventBusProvider.getInstance().post(bean)
            }
        }
    } catch (ce: CancellationException) {
        // Cancellation is caught here before the general branch, so it neither shows a toast nor
        // hides the progress.
        ce.printStackTrace()
    } catch (t: Throwable) {
        t.printStackTrace()
        showErrorToast(t.getErrorMessage().toString())
        hideProgress()
    }
}
