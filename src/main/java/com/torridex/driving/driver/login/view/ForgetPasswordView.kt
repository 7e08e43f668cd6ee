package com.torridex.driving.driver.login.view

import com.torridex.driving.driver.bean.PayloadResult

/**
 * 忘记密码 View层
 */
interface ForgetPasswordView {

    /**
     * 获取验证码成功
     */
    fun getCodeSuccess(result: PayloadResult?)

    /**
     * 获取验证码失败
     */
    fun getCodeFailed(errorMessage: String?)

    /**
     * 更改密码成功
     */
    fun saveSuccess(result: PayloadResult?)

    /**
     * 更改密码失败
     */
    fun saveFailed(errorMessage: String?)

}
