/*
 * Declares logging in with a mobile number and password, and fetching user info. Both return
 * nothing and report through the login presenter's listener.
 */
package com.torridex.driving.driver.login.model

import com.torridex.driving.driver.base.BaseModel
import com.torridex.driving.driver.login.presenter.LoginPresenter

interface LoginModel : BaseModel {

    fun login(
        onLoginListener: LoginPresenter.OnLoginListener,
        mobile: String?,
        password: String?
    )

    fun getUserInfo(
        onLoginListener: LoginPresenter.OnLoginListener
    )
}
