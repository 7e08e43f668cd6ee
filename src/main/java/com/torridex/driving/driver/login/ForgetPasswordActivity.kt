/*
 * Turns the shared registration layout into a password-reset screen: the user enters a phone
 * number, requests a verification code and saves a new password. Three text watchers keep the save
 * button enabled only while all three fields hold text. A code request goes through the presenter.
 * A successful reply starts a countdown on a java.util.Timer that updates the code button through
 * a Handler. Saving shows progress until the presenter calls saveSuccess or saveFailed. onStop
 * cancels the countdown and restores the button.
 */
package com.torridex.driving.driver.login

import android.annotation.SuppressLint
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import com.torridex.driving.driver.R
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.login.presenter.ForgetPasswordPresenterImpl
import com.torridex.driving.driver.login.view.ForgetPasswordView
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setInVisible
import kotlinx.android.synthetic.main.activity_register.*
import org.jetbrains.anko.imageResource
import java.util.Timer

class ForgetPasswordActivity : StatusBarTransActivity(), ForgetPasswordView {

    /**
     * 0 means the password is masked and 1 means it is shown; iv_eye flips between them.
     */
    private var passwordType = 0
    /**
     * The presenter is built with this activity as its ForgetPasswordView, and it reports back
     * through the getCode and save callbacks below.
     */
    private val forgetPasswordPresenterImpl: ForgetPasswordPresenterImpl by lazy {
        ForgetPasswordPresenterImpl(this)
    }

    override fun cancelRequest() {
        forgetPasswordPresenterImpl.cancelRequest()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * Relabels the registration layout for a reset with a new title, hint and save label, and
     * calls setInVisible(false) on iv_read and tv_rule.
     */
    override fun initData() {
        tv_title_register?.text = getString(R.string.forget_password_title)
        et_password?.hint = getString(R.string.set_new_password)
        iv_read?.setInVisible(false)
        tv_rule?.setInVisible(false)
        tv_register?.text = getString(R.string.save)
    }

    @SuppressLint("SetTextI18n")
    override fun bindListener() {
        iv_back?.clickWithTrigger { finish() }
        et_phone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each watcher recomputes the save button from all three fields, so clearing any
                // one field, for example the code, disables saving.
                tv_register?.isEnabled = s?.toString()?.isNotEmpty()!! &&
                        et_code?.getTextStr()?.isNotEmpty()!! && et_password?.getTextStr()?.isNotEmpty()!!
                // The phone-clear icon is visible only while the phone field has text.
                iv_phone_delete?.setInVisible(s.toString().isNotEmpty())
            }
        })
        et_code?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                tv_register?.isEnabled = s?.toString()?.isNotEmpty()!! &&
                        et_phone?.getTextStr()?.isNotEmpty()!! && et_password?.getTextStr()?.isNotEmpty()!!
            }
        })
        et_password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                tv_register?.isEnabled = s?.toString()?.isNotEmpty()!! &&
                        et_phone?.getTextStr()?.isNotEmpty()!! && et_code?.getTextStr()?.isNotEmpty()!!
            }
        })
        tv_code?.clickWithTrigger {
            if (et_phone?.getTextStr().isNullOrEmpty()) {
                showWarnToast("请输入手机号~")
                return@clickWithTrigger
            }
            // Only the length is checked, so any 11-character input reaches the presenter.
            if (et_phone?.getTextStr()?.length != 11) {
                showWarnToast("请输入正确的手机号~")
                return@clickWithTrigger
            }
            forgetPasswordPresenterImpl.getCode(et_phone?.getTextStr())
        }
        iv_phone_delete?.setOnClickListener {
            // Emptying the phone leaves a required field blank, so saving is disabled right away.
            et_phone?.setText("")
            tv_register?.isEnabled = false
        }
        tv_register?.clickWithTrigger {
            // The progress indicator stays up until saveSuccess or saveFailed hides it.
            showProgress("保存中~")
            forgetPasswordPresenterImpl.save(
                et_phone?.getTextStr(), et_code?.getTextStr(), et_password?.getTextStr()
            )
        }
        iv_eye?.setOnClickListener {
            // Toggles between a visible-password variation and masked text, swapping the eye icon
            // to match; the cursor is then placed after the last character.
            if (passwordType == 0) {
                passwordType = 1
                et_password?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                iv_eye?.imageResource = R.drawable.icon_eye_on
            } else {
                passwordType = 0
                et_password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv_eye?.imageResource = R.drawable.icon_eye_off
            }
            et_password?.setSelection(et_password?.getTextStr()?.length!!)
        }
    }

    /**
     * Created on the thread that constructs the activity and handed to RegisterTimer.
     */
    private val handle = Handler()
    /**
     * Replaced after each cancel in onStop, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private var timer = Timer()
    private fun getCodeStart() {
        // Runs RegisterTimer every 1000 ms, starting at once, with 60 and the handler. The first
        // lambda re-enables the code button, and the second shows the value it receives in the
        // label and keeps the button disabled.
        timer.scheduleAtFixedRate(RegisterTimer(60, handle, {
            tv_code?.text = "重新获取"
            tv_code?.isEnabled = true
        }, {
            tv_code.text = "${it}秒后重新获取"
            tv_code.isEnabled = false
        }), 0, 1000)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen drops any running countdown: the timer is recreated, pending handler
        // messages are removed, and a disabled code button is restored so a new code can be
        // requested.
        timer.cancel()
        timer = Timer()
        handle.removeCallbacksAndMessages(null)
        if (tv_code?.isEnabled == false) {
            tv_code?.text = "重新获取"
            tv_code?.isEnabled = true
        }
    }

    override fun getCodeSuccess(result: PayloadResult?) {
        // Only an isOk result starts the countdown; otherwise the server's msg is shown, or a
        // default message if it is null.
        if (result.isOk()) {
            getCodeStart()
        } else {
            showErrorToast(result?.msg ?: "获取验证码失败~")
        }
    }

    override fun getCodeFailed(errorMessage: String?) {
        // A null or empty message falls back to the default text.
        showErrorToast(if (errorMessage.isNullOrEmpty()) "获取验证码失败~" else errorMessage)
    }

    override fun saveSuccess(result: PayloadResult?) {
        hideProgress()
        // The screen closes only on an isOk result; otherwise the fields stay filled so the user
        // can retry.
        if (result.isOk()) {
            //修改密码完成
            finish()
        } else {
            showErrorToast(result?.msg ?: "保存失败~")
        }
    }

    override fun saveFailed(errorMessage: String?) {
        hideProgress()
        showErrorToast(if (errorMessage.isNullOrEmpty()) "保存失败~" else errorMessage)
    }
}
