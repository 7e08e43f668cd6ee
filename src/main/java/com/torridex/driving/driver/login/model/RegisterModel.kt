/*
 * Declares the register screen's model operations: sending a phone code, registering, logging in
 * and fetching user info. Each one reports its outcome through the given RegisterPresenter
 * listener instead of returning a value.
 */
package com.torridex.driving.driver.login.model

import com.torridex.driving.driver.base.BaseModel
import com.torridex.driving.driver.login.presenter.RegisterPresenter

interface RegisterModel : BaseModel {
    fun getPhoneCode(onRegisterListener: RegisterPresenter.OnRegisterListener, mobile: String?)

    fun getUserInfo(onLoginListener: RegisterPresenter.OnRegisterListener)

    fun login(onLoginListener: RegisterPresenter.OnRegisterListener, mobile: String?, password: String?)

    fun registerUser(onRegisterListener: RegisterPresenter.OnRegisterListener, mobile: String?, smsCode: String?, password: String?)
}
