/*
 * Fetches the payment parameters for the driver authentication order from the server on the IO
 * dispatcher, with one function for WeChat Pay and one for Alipay. Each function first passes its
 * earlier deferred, held in an activity field, to cancelByActive. It then hides the progress
 * indicator and either starts that payment, reports an outcome, or shows an error toast. A
 * cancellation is only logged and leaves the progress shown, while any other failure hides it and
 * toasts the error message.
 */
package com.torridex.driving.driver.information

import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.toastError
import com.torridex.driving.driver.util.toastWarn
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取微信支付信息
 * */
internal suspend fun DriverAuthenticationActivity.requestWxPayInfo() {
    try {
        wxPayInfoAsync?.cancelByActive()
        val result = withContext(Dispatchers.IO) {
            // The deferred is stored in the field before awaiting, so a later call can reach it.
            wxPayInfoAsync = SjsdApi.fastSjsdService?.getWxPayForDriverAsync(
                orderId
            )
            wxPayInfoAsync?.await()
        }
        hideProgress()
        if(result.isOk()){
            payWx(result?.data)
        }else if(result?.msg.equals("OK")){
            toastWarn("已生成微信二维码，请扫描二维码支付")
        }else{
            toastError("获取订单信息失败~")
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        toastError("${getErrorMessage(e)}")
    }
}

/**
 * 异步获取支付宝支付信息
 * */
internal suspend fun DriverAuthenticationActivity.requestZfbPayInfo() {
    try {
        zfbPayInfoAsync?.cancelByActive()
        val result = withContext(Dispatchers.IO) {
            zfbPayInfoAsync = SjsdApi.fastSjsdService?.getZfbPayForDriverAsync(
                orderId
            )
            zfbPayInfoAsync?.await()
        }
        hideProgress()
        if(result.isOk()){
            payZfb(result?.data)
        }else{
            when(result?.status){
                // Status 510 is handled as an already-completed payment.
                510 -> paySuccess()
                else -> toastError("获取订单信息失败~")
            }
        }
    } catch (e: CancellationException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        e.printStackTrace()
        hideProgress()
        toastError("${getErrorMessage(e)}")
    }
}
