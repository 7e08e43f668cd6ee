/*
 * Login screen that checks the phone and password fields, sends them through LoginPresenterImpl,
 * and gets the results back through the LoginView callbacks. A successful login stores the token
 * and then asks the presenter for user info. The user is saved together with the typed password.
 * MainActivity is then opened with tab indexes chosen from verifyStatus, and this screen closes.
 * The progress dialog shown in login() stays up through both requests and is hidden by whichever
 * callback ends the flow.
 */
package com.torridex.driving.driver.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import com.torridex.driving.driver.MainActivity
import com.torridex.driving.driver.R
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.login.presenter.LoginPresenterImpl
import com.torridex.driving.driver.login.view.LoginView
import com.torridex.driving.driver.util.PlayLocalAudioUtil
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setInVisible
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity

class LoginActivity : StatusBarTransActivity(),
        LoginView {

    /**
     * 0 means the password is masked and 1 means it is visible; only the iv_eye click flips it.
     */
    private var passwordType: Int = 0

    /**
     * Lazy, so the presenter is built on first use rather than during construction.
     */
    private val loginPresenter by lazy {
        LoginPresenterImpl(this)
    }

    override fun cancelRequest() {
        loginPresenter.cancelRequest()
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        PlayLocalAudioUtil.onDestroy()
    }

    override fun initData() {
        super.initData()
    }

    override fun bindListener() {
        iv_back?.clickWithTrigger {
            exit()
        }
        tv_register?.clickWithTrigger {
            startActivity<RegisterActivity>()
        }

        tv_forget_password?.clickWithTrigger {
            startActivity<ForgetPasswordActivity>()
        }
        tv_login?.clickWithTrigger {
            // The phone must have exactly 11 characters; missing text also fails, since null is
            // not 11.
            if (et_phone?.getTextStr()?.length != 11) {
                showWarnToast("手机号不正确~")
            } else
                login()
        }
        // Login needs both fields filled, so clearing the phone disables it straight away.
        iv_phone_delete?.setOnClickListener {
            et_phone?.setText("")
            tv_login?.isEnabled = false
        }
        et_phone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_login?.apply {
                    // Enabled only when both fields are non-empty; the password watcher below
                    // applies the same rule from the other side.
                    isEnabled = s?.toString()?.isNotEmpty()!! && et_password?.getTextStr()?.isNotEmpty()!!
                }
                iv_phone_delete?.apply {
                    setInVisible(s.toString().isNotEmpty())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_password?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_login?.apply {
                    isEnabled = s?.toString()?.isNotEmpty()!! && et_phone?.getTextStr()?.isNotEmpty()!!
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        iv_eye?.setOnClickListener {
            if (passwordType == 0) {// 当前转换为可见密码
                passwordType = 1
                et_password?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                iv_eye?.setImageResource(R.drawable.icon_eye_on)
            } else {
                passwordType = 0
                et_password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv_eye?.setImageResource(R.drawable.icon_eye_off)
            }

            // Changing inputType can move the cursor, so it is put back after the last character.
            et_password?.setSelection(et_password?.getTextStr()?.length!!)
        }
    }

    private fun login() {
        // The dialog stays up across the token and user-info requests and is hidden in each
        // terminal callback.
        showProgress("正在登陆~~")
        loginPresenter.login(et_phone?.getTextStr(), et_password?.getTextStr())
    }

    override fun loginSuccess(result: SjsdPayload<String>) {
        // Only status 200 counts as success, and its data is the token; any other status hides
        // progress and shows the message or the default text.
        when (result.status) {
            200 -> getUserInfo(result.data)
            else -> {
                showErrorToast(result.msg ?: "登录失败~")
                hideProgress()
            }
        }
    }

    private fun getUserInfo(token: String?) {
        // A null token is stored as an empty string before user info is requested.
        Store.getInstance().saveToken(token ?: "")
        loginPresenter.getUserInfo()
    }

    private fun saveUserInfo(userBean: UserBean?) {
        // The typed password is attached to the bean; a null bean leaves the stored user null.
        userBean?.password = et_password?.getTextStr()
        Store.getInstance().user = userBean
    }

    override fun loginFailed(errorMessage: String?) {
        hideProgress()
        showErrorToast(if (errorMessage.isNullOrEmpty()) "登录失败~" else errorMessage)
    }

    override fun getUserInfoSuccess(result: SjsdPayload<UserBean?>) {
        hideProgress()
        // On success, finish() removes this screen, so back from MainActivity does not return
        // here; on failure the user stays on the form.
        if (result.isOk()) {
            saveUserInfo(result.data)
            invokeDynimacPage()
            finish()
        } else {
            showErrorToast(result.msg ?: "登录失败~")
        }
    }

    private fun invokeDynimacPage() {
        // verifyStatus 1 gives show 1, hide 0, checking true; 2 gives show 0, hide 1, false;
        // anything else, including a null user, gives show 1, hide 0, false.
        var show_index: Int
        var hide_index: Int
        var work_ischecking: Boolean
        val user = Store.getInstance().user
        val verifyStatus = user?.verifyStatus
        when (verifyStatus) {
            1 -> {
                show_index = 1
                hide_index = 0
                work_ischecking = true
            }
            2 -> {
                show_index = 0
                hide_index = 1
                work_ischecking = false
            }
            else -> {
                show_index = 1
                hide_index = 0
                work_ischecking = false
            }
        }
        // All three values travel inside one Bundle under the extra key "bundle".
        startActivity<MainActivity>("bundle" to Bundle().apply {
            putInt("show_index", show_index)
            putInt("hide_index", hide_index)
            putBoolean("work_ischecking", work_ischecking)
        })
    }

    override fun getUserInfoFailed(errorMessage: String?) {
        hideProgress()
        showErrorToast(if (errorMessage.isNullOrEmpty()) "登录失败~" else errorMessage)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent() returning the newest intent instead of the one that first created the
        // activity.
        setIntent(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Back is routed to exit(), like iv_back, and returning true stops the default back
            // handling.
            KeyEvent.KEYCODE_BACK -> {
                exit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setLayoutId() = R.layout.activity_login

}
