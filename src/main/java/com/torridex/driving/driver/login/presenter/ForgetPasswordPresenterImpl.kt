/*
 * Drives the forgotten-password screen. The view calls getCode or save, which pass the request to
 * the lazily created model together with this presenter as its listener. The model reports back
 * through the success and failure callbacks, and each is handed unchanged to the view. Besides the
 * view and the model the presenter holds no state, and cancelRequest goes to the same model
 * instance.
 */
package com.torridex.driving.driver.login.presenter

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.model.ForgetPasswordModelImpl
import com.torridex.driving.driver.login.view.ForgetPasswordView

/**
 * 忘记密码 MVP Presenter层实现类
 */
class ForgetPasswordPresenterImpl(private val forgetPasswordView: ForgetPasswordView) :
        ForgetPasswordPresenter.OnForgetPasswordListener {

    /**
     * 忘记密码接口请求类
     */
    private val forgetPasswordModel: ForgetPasswordModelImpl by lazy { ForgetPasswordModelImpl() }

    /**
     * 请求获取验证码
     * @param mobile 手机号
     */
    override fun getCode(mobile: String?) {
        // Passes this presenter, so the outcome returns through getCodeSuccess or getCodeFailed; a
        // null mobile is handed on as is.
        forgetPasswordModel.getVertifyCode(this, mobile)
    }

    /**
     * 获取验证码成功
     */
    override fun getCodeSuccess(result: PayloadResult?) {
        forgetPasswordView.getCodeSuccess(result)
    }

    /**
     * 获取验证码失败
     */
    override fun getCodeFailed(errorMessage: String?) {
        forgetPasswordView.getCodeFailed(errorMessage)
    }


    /**
     * 请求更改密码
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param newPassword 新密码
     */
    override fun save(mobile: String?, smsCode: String?, newPassword: String?) {
        forgetPasswordModel.save(this, mobile, smsCode, newPassword)
    }

    /**
     * 更改密码成功
     */
    override fun saveSuccess(result: PayloadResult?) {
        forgetPasswordView.saveSuccess(result)
    }

    /**
     * 更改密码失败
     */
    override fun saveFailed(errorMessage: String?) {
        forgetPasswordView.saveFailed(errorMessage)
    }

    /**
     * 取消请求
     */
    override fun cancelRequest(){
        forgetPasswordModel.cancelRequest()
    }
}
