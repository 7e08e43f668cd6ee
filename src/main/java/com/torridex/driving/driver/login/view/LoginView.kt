package com.torridex.driving.driver.login.view

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean

/**
 * 登录 View层
 */
interface LoginView {

    /**
     * 登录成功
     */
    fun loginSuccess(result: SjsdPayload<String>)

    /**
     * 登录失败
     */
    fun loginFailed(errorMessage: String?)

    /**
     * 获取用户信息成功
     */
    fun getUserInfoSuccess(result: SjsdPayload<UserBean?>)

    /**
     * 获取用户信息失败
     */
    fun getUserInfoFailed(errorMessage: String?)

}
