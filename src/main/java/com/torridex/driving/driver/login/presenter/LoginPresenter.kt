/*
 * Declares the contract of a login presenter: a login request and a user-info request, each paired
 * with the success and failure callbacks the model uses to report its outcome.
 */
package com.torridex.driving.driver.login.presenter

import com.torridex.driving.driver.base.BasePresenterListener
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean

/**
 * 登录请求的接口
 */
interface LoginPresenter {

    /**
     * Extends BasePresenterListener, so implementations must also provide the cancelRequest member
     * declared there.
     */
    interface OnLoginListener : BasePresenterListener {

        /**
         * 请求登录操作
         * @param mobile 手机号
         * @param password 密码
         */
        fun login(mobile: String?, password: String?)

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
