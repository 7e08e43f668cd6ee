package com.torridex.driving.driver.login.view

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean

/**
 * 注册 View层
 */
interface RegisterView {

    /**
     * 获取验证码成功
     */
    fun getCodeSuccess(result: PayloadResult?)

    /**
     * 获取验证码失败
     */
    fun getCodeFailed(errorMessage: String?)


    /**
     * 注册成功
     */
    fun registerSuccess(result: PayloadResult?)

    /**
     * 注册失败
     */
    fun registerFailed(errorMessage: String?)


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
