/*
 * Runs the login and user-info network requests and reports each outcome to the presenter's
 * listener. Each request is launched on the main dispatcher, awaited on the IO dispatcher, and its
 * pending Deferred is kept in a field so a repeat call or cancelRequest can cancel it. Results and
 * failures are delivered on the main dispatcher.
 */
package com.torridex.driving.driver.login.model

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.login.presenter.LoginPresenter
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginModelImpl : LoginModel {

    /**
     * Pending login request, replaced on every login call and read by cancelRequest.
     */
    private var loginAnsy: Deferred<SjsdPayload<String>?>? = null
    private var userInfoAnsy: Deferred<SjsdPayload<UserBean?>>? = null


    override fun login(onLoginListener: LoginPresenter.OnLoginListener, mobile: String?, password: String?) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels the Deferred left by an earlier login call before this call replaces it.
                loginAnsy?.cancelByActive()
                val result = withContext(Dispatchers.IO) {
                    loginAnsy = SjsdApi.fastSjsdService?.loginAsync(mobile, password)
                    loginAnsy?.await()
                }
                // Null means fastSjsdService was null or the await yielded null; both are reported
                // as a failure with an empty message.
                if (result != null) {
                    onLoginListener.loginSuccess(result)
                } else {
                    onLoginListener.loginFailed("")
                }

            } catch (e: CancellationException) {
                // Cancellation is only logged, so the listener is not called.
                e.printStackTrace()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Any other throwable from the request is turned into a message for the listener.
                onLoginListener.loginFailed(throwable.getErrorMessage())
            }
        }
    }

    override fun getUserInfo(onLoginListener: LoginPresenter.OnLoginListener) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                userInfoAnsy?.cancelByActive()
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
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                onLoginListener.getUserInfoFailed(throwable.getErrorMessage())
            }
        }
    }


    /**
     * Cancels whichever request Deferreds are stored.
     */
    override fun cancelRequest() {
        loginAnsy?.cancelByActive()
        userInfoAnsy?.cancelByActive()

    }

}
