/*
 * Relays login traffic between a LoginView and one LoginModelImpl. login and getUserInfo pass this
 * presenter to the model as its listener, and each success or failure callback goes unchanged to
 * the view. The model is built lazily on first use and then shared by both requests and by
 * cancelRequest.
 */
package com.torridex.driving.driver.login.presenter

import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.login.model.LoginModelImpl
import com.torridex.driving.driver.login.view.LoginView

/**
 * 登录 MVP Presenter层实现类
 */
class LoginPresenterImpl(private val loginView: LoginView) : LoginPresenter.OnLoginListener {

    /**
     * 登录接口请求类
     */
    private val loginModel: LoginModelImpl by lazy { LoginModelImpl() }

    /**
     * 请求登录操作
     */
    override fun login(mobile: String?, password: String?) {
        loginModel.login(this, mobile, password)
    }

    /**
     * 登录成功
     */
    override fun loginSuccess(result: SjsdPayload<String>) {
        loginView.loginSuccess(result)
    }

    /**
     * 登录失败
     */
    override fun loginFailed(errorMessage: String?) {
        loginView.loginFailed(errorMessage)
    }


    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        // Takes no arguments, so which user is fetched is left to the model.
        loginModel.getUserInfo(this)
    }

    /**
     * 获取用户信息成功
     */
    override fun getUserInfoSuccess(result: SjsdPayload<UserBean?>) {
        loginView.getUserInfoSuccess(result)
    }

    /**
     * 获取用户信息失败
     */
    override fun getUserInfoFailed(errorMessage: String?) {
        loginView.getUserInfoFailed(errorMessage)
    }

    /**
     * 取消请求
     */
    override fun cancelRequest(){
        loginModel.cancelRequest()
    }
}
