/*
 * Connects the registration screen to a single RegisterModelImpl, which handles the code,
 * register, login and user-info requests alike. Each request method hands the model this presenter
 * as its listener. Every success or failure callback is forwarded unchanged to the RegisterView,
 * so the presenter adds no checks or state of its own. All requests and cancelRequest go through
 * the same lazily built model instance.
 */
package com.torridex.driving.driver.login.presenter

import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.login.model.RegisterModelImpl
import com.torridex.driving.driver.login.view.RegisterView

/**
 * 注册 MVP Presenter层实现类
 */
class RegisterPresenterImpl(private val registerView: RegisterView) :
        RegisterPresenter.OnRegisterListener {

    /**
     * 注册接口请求类
     */
    private val registerModel: RegisterModelImpl by lazy { RegisterModelImpl() }

    /**
     * 请求获取验证码
     * @param mobile 手机号
     */
    override fun getCode(mobile: String?) {
        registerModel.getPhoneCode(this, mobile)
    }

    /**
     * 获取验证码成功
     */
    override fun getCodeSuccess(result: PayloadResult?) {
        registerView.getCodeSuccess(result)
    }

    /**
     * 获取验证码失败
     */
    override fun getCodeFailed(errorMessage: String?) {
        registerView.getCodeFailed(errorMessage)
    }


    /**
     * 请求注册操作
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param password 密码
     */
    override fun register(mobile: String?, smsCode: String?, password: String?) {
        // The three values go to the model untouched, and null or empty input is not checked here.
        registerModel.registerUser(this, mobile, smsCode, password)
    }

    /**
     * 请求登录操作
     * @param mobile 手机号
     * @param password 密码
     */
    override fun login(mobile: String?, password: String?) {
        // Login goes through the registration model rather than a separate login model, so its
        // results come back to loginSuccess and loginFailed of this presenter.
        registerModel.login(this, mobile, password)
    }


    /**
     * 注册成功
     */
    override fun registerSuccess(result: PayloadResult?) {
        registerView.registerSuccess(result)
    }

    /**
     * 注册失败
     */
    override fun registerFailed(errorMessage: String?) {
        registerView.registerFailed(errorMessage)
    }


    /**
     * 登录成功
     */
    override fun loginSuccess(result: SjsdPayload<String>) {
        registerView.loginSuccess(result)
    }

    /**
     * 登录失败
     */
    override fun loginFailed(errorMessage: String?) {
        registerView.loginFailed(errorMessage)
    }


    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        registerModel.getUserInfo(this)
    }

    /**
     * 获取用户信息成功
     */
    override fun getUserInfoSuccess(result: SjsdPayload<UserBean?>) {
        registerView.getUserInfoSuccess(result)
    }

    /**
     * 获取用户信息失败
     */
    override fun getUserInfoFailed(errorMessage: String?) {
        registerView.getUserInfoFailed(errorMessage)
    }

    /**
     * 取消请求
     */
    override fun cancelRequest() {
        // Reaches whatever request the shared model tracks; if no request was made yet, this call
        // first creates the model through lazy.
        registerModel.cancelRequest()
    }
}
