/*
 * Sends the SMS-code and password-reset requests as coroutines, awaiting them on the IO dispatcher
 * and calling the presenter's listener on the main dispatcher. Each method hands its previous
 * deferred to cancelByActive and then stores the new one, so cancelRequest reaches whatever was
 * last started.
 */
package com.torridex.driving.driver.login.model

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.presenter.ForgetPasswordPresenter
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgetPasswordModelImpl : ForgetPasswordModel {
    /**
     * Holds the latest SMS-code deferred; it is written inside the IO block and read by the next
     * call and by cancelRequest.
     */
    var phoneCodeAnsy: Deferred<PayloadResult?>? = null
    var saveAnsy: Deferred<PayloadResult?>? = null
    override fun getVertifyCode(
        onForgetPasswordListener: ForgetPasswordPresenter.OnForgetPasswordListener,
        mobile: String?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                phoneCodeAnsy?.cancelByActive()
                val payloadResult = withContext(Dispatchers.IO) {
                    // If fastSjsdService is null, the field is set to null and the block yields
                    // null.
                    phoneCodeAnsy = SjsdApi.fastSjsdService?.getSmsCodeAsync(mobile)
                    phoneCodeAnsy?.await()
                }

                // A null result, from either a missing service or a null response, calls
                // getCodeFailed with an empty message.
                payloadResult?.let {
                    onForgetPasswordListener.getCodeSuccess(payloadResult)
                } ?: onForgetPasswordListener.getCodeFailed("")
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onForgetPasswordListener.getCodeFailed(e.getErrorMessage())
            }
        }
    }

    override fun save(
        onForgetPasswordListener: ForgetPasswordPresenter.OnForgetPasswordListener,
        mobile: String?,
        smsCode: String?,
        newPassword: String?
    ) {

        GlobalScope.launch(Dispatchers.Main) {
            try {
                saveAnsy?.cancelByActive()

                val payloadResult = withContext(Dispatchers.IO) {
                    // Follows the same flow as getVertifyCode, but uses saveAnsy and the
                    // saveSuccess and saveFailed callbacks.
                    saveAnsy = SjsdApi.fastSjsdService?.forgetPasswordAsync(mobile,smsCode, newPassword)
                    saveAnsy?.await()
                }

                payloadResult?.let {
                    onForgetPasswordListener.saveSuccess(payloadResult)
                } ?: onForgetPasswordListener.saveFailed("")
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onForgetPasswordListener.saveFailed(e.getErrorMessage())
            }
        }


    }

    /**
     * Passes both stored deferreds to cancelByActive; either may still be null if its method was
     * never called.
     */
    override fun cancelRequest() {
        phoneCodeAnsy?.cancelByActive()
        saveAnsy?.cancelByActive()
    }
}
