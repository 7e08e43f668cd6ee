package com.torridex.driving.driver.login.presenter

import com.torridex.driving.driver.base.BasePresenterListener
import com.torridex.driving.driver.bean.PayloadResult

/**
 * 忘记密码请求的接口
 */
interface ForgetPasswordPresenter {

    /**
     * Holds both the requests the view starts (getCode, save) and the callbacks the model answers
     * with; cancelRequest comes from BasePresenterListener.
     */
    interface OnForgetPasswordListener : BasePresenterListener {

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
         * 请求更改密码
         * @param mobile 手机号
         * @param smsCode 验证码
         * @param newPassword 新密码
         */
        fun save(mobile: String?, smsCode: String?, newPassword: String?)

        /**
         * 更改密码成功
         */
        fun saveSuccess(result: PayloadResult?)

        /**
         * 更改密码失败
         */
        fun saveFailed(errorMessage: String?)
    }
}
