/*
 * Lets the driver change the login password: tapping the title bar's confirm button checks three
 * text fields locally, then a coroutine on the main thread sends the old and new password through
 * a network call run on the IO dispatcher and waits for its Deferred. The Deferred is kept in a
 * field so that cancelRequest and each new submission can cancel a request still in flight. A
 * successful result clears the stored token, closes the settings screen and this one, and opens
 * the login screen. Any other outcome shows an error toast.
 */
package com.torridex.driving.driver.setting

import com.torridex.driving.driver.R
import com.torridex.driving.driver.base.BaseActivity
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.manager.AppManager
import com.torridex.driving.driver.net.SjsdApi
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.cancelByActive
import com.torridex.driving.driver.util.getErrorMessage
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.widget.CommTitleView
import java.util.concurrent.CancellationException
import kotlinx.android.synthetic.main.activity_modify_password.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * 修改密码页
 */
class ModifyPasswordActivity : BaseActivity() {
    //修改密码Deferred
    private var modifyPasswordAnsy: Deferred<PayloadResult?>? = null

    //取消修改密码网络请求
    override fun cancelRequest() {
        modifyPasswordAnsy?.cancelByActive()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun bindListener() {
        super.bindListener()
        comm_title_view?.setOnConfirmClickListener(object : CommTitleView.OnConfirmClickListener {
            override fun onConfirmClick() {
                modifyPassword()
            }
        })
    }

    /**
     * 修改密码
     */
    private fun modifyPassword() {
        //判断旧密码不为空
        val oldPassword = et_old_password?.getTextStr()

        // Checks run in field order and return at the first failure, so only one warning is shown
        // per tap.
        if (oldPassword.isNullOrEmpty()) {
            showWarnToast("请输入旧密码~")
            return
        }
        //判断新密码不为空
        val newPassword = et_new_password?.getTextStr()
        if (newPassword.isNullOrEmpty()) {
            showWarnToast("请输入新密码~")
            return
        }
        //判断确认密码不为空
        val confirmPassword = et_confirm_password?.getTextStr()
        if (confirmPassword.isNullOrEmpty()) {
            showWarnToast("请再次输入新密码")
            return
        }
        //判断确认密码与新密码一致
        if (et_new_password?.getTextStr() != et_confirm_password?.getTextStr()) {
            showWarnToast("确认密码与新密码不一致,请重新输入~")
            return
        }
        //调用网络请求方法异步修改密码
        modifyPasswordFromNet()
    }

    /**
     * 调用网络请求方法异步修改密码
     */
    private fun modifyPasswordFromNet() {
        showProgress("修改中~")
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Cancels any earlier request before the field is replaced, so a second tap leaves
                // only the newest call running.
                modifyPasswordAnsy?.cancelByActive()
                val payloadResult = withContext(Dispatchers.IO) {
                    // The field text is read again when the request is built, not taken from the
                    // values checked above.
                    modifyPasswordAnsy = SjsdApi.fastSjsdService?.modifyLoginPasswordAsync(et_old_password?.getTextStr(), et_new_password?.getTextStr())
                    modifyPasswordAnsy?.await()
                }
                hideProgress()
                // A null result, from a missing service or an empty response, ends in the generic
                // failure toast.
                payloadResult?.let {
                    modifyResult(it)
                } ?: showErrorToast("修改失败~")
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
                hideProgress()
                e.printStackTrace()
                showErrorToast(e.getErrorMessage().toString())
            }
        }
    }

    /**
     * 修改结果
     */
    internal fun modifyResult(payloadResult: PayloadResult) {
        // On success the order is: clear the token, close SettingActivity, finish this page, then
        // start LoginActivity.
        if (payloadResult.isOk()) {
            showSuccessToast("修改成功~")
            //清空token
            Store.getInstance().clearToken()
            //关闭设置页面
            AppManager.getInstance().finishActivity(SettingActivity::class.java)
            //销毁当前页面
            finish()
            //跳转登录页面
            startActivity<LoginActivity>()
        } else {
            showErrorToast("修改失败~")
        }
    }


}
