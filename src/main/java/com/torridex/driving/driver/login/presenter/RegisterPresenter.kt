package com.torridex.driving.driver.login.presenter

import com.torridex.driving.driver.base.BasePresenterListener
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean

/**
 * 注册请求的接口
 */
interface RegisterPresenter {

    /**
     * Besides registering, this listener carries login and user-info steps, so the register screen
     * can log in without a separate login presenter. Each step is started on its own; nothing here
     * chains them, and login and user-info success payloads are non-null.
     */
    interface OnRegisterListener : BasePresenterListener {

        /**
         * 请求获取验证码
         * @param mobile 手机号
         */
        fun getCode(mobile: String?)

        /**
         * 获取验证码成功
         */
        fun getCodeSuccess(result: PayloadResult?)

        /**
         * 获取验证码失败
         */
        fun getCodeFailed(errorMessage: String?)


        /**
         * 请求注册操作
         * @param mobile 手机号
         * @param smsCode 验证码
         * @param password 密码
         */
        fun register(mobile: String?, smsCode: String?, password: String?)


        /**
         * 请求登录操作
         * @param mobile 手机号
         * @param password 密码
         */
        fun login(mobile: String?, password: String?)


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
         * 获取用户信息
         */
        fun getUserInfo()

        /**
         * 获取用户信息成功
         */
        fun getUserInfoSuccess(result: SjsdPayload<UserBean?>)

        /**
         * 获取用户信息失败
         */
        fun getUserInfoFailed(errorMessage: String?)
    }
}
