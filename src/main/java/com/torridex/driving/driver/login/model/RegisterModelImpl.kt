/*
 * Sends SMS-code, login, user-info and registration requests through SjsdApi.fastSjsdService and
 * reports each outcome to a RegisterPresenter.OnRegisterListener. Each method launches on
 * GlobalScope with the Main dispatcher and hands the previous Deferred of its kind to
 * cancelByActive. It then starts and awaits the new call on Dispatchers.IO and calls the matching
 * success or failed callback back on Main. The Deferred fields hold the latest call of each kind,
 * so a repeated call supersedes the earlier one.
 */
package com.torridex.driving.driver.login.model

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.login.presenter.RegisterPresenter
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterModelImpl : RegisterModel {

    //验证码
    override fun getPhoneCode(
        onRegisterListener: RegisterPresenter.OnRegisterListener,
        mobile: String?
    ) {
        // GlobalScope ties this coroutine to no lifecycle, so it runs until the request ends or
        // its Deferred is cancelled. Main keeps the listener callbacks on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (phoneCodeAnsy != null) {
                    phoneCodeAnsy!!.cancelByActive()
                }
                val result = withContext(Dispatchers.IO) {
                    // The field is reassigned on the IO thread. If fastSjsdService is null, no
                    // call is made, await is skipped and result is null.
                    phoneCodeAnsy = SjsdApi.fastSjsdService?.getSmsCodeAsync(mobile)
                    phoneCodeAnsy?.await()
                }
                // A null result, whether from a missing service or from a payload that awaits to
                // null, is reported as a failure with an empty message.
                if (result != null) {
                    onRegisterListener.getCodeSuccess(result)
                } else {
                    onRegisterListener.getCodeFailed("")
                }
            } catch (e: CancellationException) {
                // This is caught ahead of Throwable, so a request cancelled by a newer call or by
                // cancelRequest ends without firing getCodeFailed. The kotlinx cancellation type
                // is this same JVM class.
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onRegisterListener.getCodeFailed(e.getErrorMessage())
            }
        }
    }

    override fun login(
        onLoginListener: RegisterPresenter.OnRegisterListener,
        mobile: String?,
        password: String?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (loginAnsy != null) {
                    loginAnsy!!.cancelByActive()
                }
                val result = withContext(Dispatchers.IO) {
                    loginAnsy = SjsdApi.fastSjsdService?.loginAsync(mobile, password)
                    loginAnsy?.await()
                }
                // loginAnsy awaits a non-null SjsdPayload, so the else branch is reached only when
                // fastSjsdService is null.
                if (result != null) {
                    onLoginListener.loginSuccess(result)
                } else {
                    onLoginListener.loginFailed("")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onLoginListener.loginFailed(e.getErrorMessage())
            }
        }
    }

    override fun getUserInfo(onLoginListener: RegisterPresenter.OnRegisterListener) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (userInfoAnsy != null) {
                    userInfoAnsy!!.cancelByActive()
                }
                val result = withContext(Dispatchers.IO) {
                    userInfoAnsy = SjsdApi.fastSjsdService?.getUserInfoAsync()
                    userInfoAnsy?.await()
                }
                if (result != null) {
                    onLoginListener.getUserInfoSuccess(result)
                } else {
                    onLoginListener.getUserInfoFailed("")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onLoginListener.getUserInfoFailed(e.getErrorMessage())
            }
        }
    }

    override fun registerUser(
        onRegisterListener: RegisterPresenter.OnRegisterListener,
        mobile: String?,
        smsCode: String?,
        password: String?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (registerUserAnsy != null) {
                    registerUserAnsy!!.cancelByActive()
                }
                val result = withContext(Dispatchers.IO) {
                    registerUserAnsy = SjsdApi.fastSjsdService?.registerUserAsync(
                        mobile,
                        smsCode,
                        password
                    )
                    registerUserAnsy?.await()
                }
                if (result != null) {
                    onRegisterListener.registerSuccess(result)
                } else {
                    onRegisterListener.registerFailed("")
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                onRegisterListener.registerFailed(e.getErrorMessage())
            }
        }
    }

    /**
     * Only the code and registration Deferreds are handed to cancelByActive here. If they are
     * cancelled, their coroutines go to the CancellationException branch and no callback fires.
     */
    override fun cancelRequest() {
        if (phoneCodeAnsy != null)
            phoneCodeAnsy!!.cancelByActive()
        if (registerUserAnsy != null)
            registerUserAnsy!!.cancelByActive()
    }

    /**
     * This field is typed as a nullable PayloadResult, so a code or registration response can
     * await to null and take the empty-message failure path.
     */
    var phoneCodeAnsy: Deferred<PayloadResult?>? = null
    var registerUserAnsy: Deferred<PayloadResult?>? = null
    private var loginAnsy: Deferred<SjsdPayload<String>>? = null
    private var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null
}
