/*
 * Declares two operations: requesting an SMS code for a mobile number, and saving a new password
 * with that code. Each reports back through a presenter listener rather than returning a value.
 */
package com.torridex.driving.driver.login.model

import com.torridex.driving.driver.base.BaseModel
import com.torridex.driving.driver.login.presenter.ForgetPasswordPresenter

interface ForgetPasswordModel : BaseModel {
    fun getVertifyCode(
        onForgetPasswordListener: ForgetPasswordPresenter.OnForgetPasswordListener,
        mobile: String?
    )
    fun save(
        onForgetPasswordListener: ForgetPasswordPresenter.OnForgetPasswordListener,
        mobile: String?,
        smsCode: String?,
        newPassword: String?
    )
}
