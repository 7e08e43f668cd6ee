/*
 * Runs the driver sign-up screen: it enables the register button only while phone, code and
 * password are all filled and the rule checkbox is ticked, and it links the rule text to two web
 * pages. A code request goes to the presenter, and a good reply starts a countdown on the code
 * button. Registering shows progress, then chains presenter callbacks: registerSuccess logs in,
 * loginSuccess saves the token and asks for user info, and getUserInfoSuccess saves the user,
 * opens MainActivity and finishes. The timer, the handler and two flags are the state shared
 * between the listeners and the callbacks.
 */
package com.torridex.driving.driver.login

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.torridex.driving.driver.MainActivity
import com.torridex.driving.driver.R
import com.torridex.driving.driver.bean.PayloadResult
import com.torridex.driving.driver.bean.SjsdPayload
import com.torridex.driving.driver.bean.UserBean
import com.torridex.driving.driver.login.presenter.RegisterPresenterImpl
import com.torridex.driving.driver.login.view.RegisterView
import com.torridex.driving.driver.setting.NormalWebActivity
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.getTextStr
import com.torridex.driving.driver.util.isOk
import com.torridex.driving.driver.util.setInVisible
import com.torridex.driving.driver.util.Store

import java.util.Timer
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_register.*

import org.jetbrains.anko.startActivity

class RegisterActivity : StatusBarTransActivity(), RegisterView {

    /**
     * Built on first use, with this activity as the view that receives every presenter callback
     * below.
     */
    private val mRegisterPresenter: RegisterPresenterImpl by lazy { RegisterPresenterImpl(this) }

    /**
     * Made with no looper argument, so it is bound to the thread that builds the activity; it is
     * passed to the countdown and cleared in onStop.
     */
    private val handle = Handler()
    /**
     * A var because a cancelled Timer cannot schedule again, so onStop swaps in a fresh one.
     */
    private var timer = Timer()
    private var passwordType = 0 //密码可见性 0-不可见 1-可见
    /**
     * Tracks the rule checkbox; every watcher below requires it before enabling the register
     * button.
     */
    private var isReadRule = false

    override fun setLayoutId(): Int = R.layout.activity_register

    override fun bindListener() {

        iv_back?.clickWithTrigger { finish() }

        // 是否同意规则
        iv_read?.setOnClickListener {
            // Unticking always disables registering; ticking re-checks all three fields, for
            // example a filled phone and password with an empty code still gives false.
            isReadRule = !isReadRule
            iv_read.setImageResource(if (isReadRule) R.drawable.icon_read_rule else R.drawable.icon_unread_rule)
            tv_register?.isEnabled = if (isReadRule) {
                et_phone?.getTextStr()?.isNotEmpty()!! && et_code?.getTextStr()?.isNotEmpty()!!
                    && et_password?.getTextStr()?.isNotEmpty()!!
            } else {
                false
            }
        }

        // 手机号输入监听
        et_phone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The button turns on only when this field is non-empty and the code, the password
                // and the rule flag are all set; an empty field forces it off.
                tv_register?.isEnabled = if (s?.toString()?.isNotEmpty()!!) {
                    (et_code?.getTextStr()?.isNotEmpty()!!
                        && et_password?.getTextStr()?.isNotEmpty()!!
                        && isReadRule)
                } else {
                    false
                }

                // The clear icon shows only while the phone field has text.
                iv_phone_delete?.setInVisible(s.toString().isNotEmpty())
            }
        })

        // 验证码输入监听
        et_code?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same four-way rule as the phone watcher, applied from the code field.
                tv_register?.isEnabled = if (s?.toString()?.isNotEmpty()!!) {
                    (et_phone?.getTextStr()?.isNotEmpty()!!
                        && et_password?.getTextStr()?.isNotEmpty()!!
                        && isReadRule)
                } else {
                    false
                }
            }
        })

        // 输入密码
        et_password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                tv_register?.isEnabled = if (s?.toString()?.isNotEmpty()!!) {
                    (et_phone?.getTextStr()?.isNotEmpty()!!
                        && et_code?.getTextStr()?.isNotEmpty()!!
                        && isReadRule)
                } else {
                    false
                }
            }
        })

        // 获取验证码
        tv_code?.clickWithTrigger {
            // The phone is only checked for emptiness and for a length of exactly 11 characters;
            // for example 10 digits gets the "enter a correct number" warning.
            if (et_phone?.getTextStr().isNullOrEmpty()) {
                showWarnToast("请输入手机号~")
            } else if (et_phone?.getTextStr()?.length == 11) {
                mRegisterPresenter.getCode(et_phone?.getTextStr())
            } else {
                showWarnToast("请输入正确的手机号~")
            }
        }

        iv_phone_delete?.setOnClickListener {
            // Clearing also fires the phone watcher, which switches the button off as well; the
            // explicit line keeps it off either way.
            et_phone?.setText("")
            tv_register?.isEnabled = false
        }

        // 注册
        tv_register?.clickWithTrigger {
            // Repeats the 11-character check, because the button can be enabled by any non-empty
            // phone.
            if (et_phone?.getTextStr()?.length == 11){
                // The progress shown here stays up through register, login and user info, and is
                // hidden by whichever callback ends the chain.
                showProgress("")
                mRegisterPresenter.register(
                    et_phone?.getTextStr(),
                    et_code?.getTextStr(),
                    et_password?.getTextStr()
                )
            } else {
                showWarnToast("请输入正确的手机号~")
            }
        }

        // 密码可见性
        iv_eye?.setOnClickListener {
            // Switches between shown and masked input and flips passwordType to match the eye
            // icon.
            if (passwordType == 0) {
                passwordType = 1
                et_password?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                iv_eye?.setImageResource(R.drawable.icon_eye_on)
            } else {
                passwordType = 0
                et_password?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                iv_eye?.setImageResource(R.drawable.icon_eye_off)
            }

            // Changing inputType can move the cursor, so it is put back at the end of the text.
            et_password?.setSelection(et_password?.getTextStr()?.length!!)
        }

    }

    override fun initData() {
        setRuleContent()
    }

    /**
     * 设置规则说明
     */
    private fun setRuleContent() {
        val serviceLinkRegex = getString(R.string.login_rule_link)//正则表达式匹配
        val ruleText = getString(R.string.login_rule)
        val privacyLinkRegex = getString(R.string.login_secret_link)//正则表达式匹配
        // Both link patterns come from string resources and are run separately over the same rule
        // text, so each one can match any number of times.
        val servicePattern = Pattern.compile(serviceLinkRegex)
        val privacyPattern = Pattern.compile(privacyLinkRegex)
        val serviceMatcher = servicePattern.matcher(ruleText)
        val ss = SpannableString(ruleText)
        val privacyMatcher = privacyPattern.matcher(ruleText)
        while (serviceMatcher.find()) {
            val start = serviceMatcher.start()
            val end = serviceMatcher.end()
            // Each match becomes a clickable span that opens NormalWebActivity with a title and a
            // page address; EXCLUSIVE_EXCLUSIVE keeps text typed at the span's edges out of the
            // link.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity<NormalWebActivity>(
                        "web_title" to getString(R.string.service_contract),
                        "web_url" to "http://www.driving-app.example/appProtocolPS.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Colours the link text with the app's green resource instead of the default
                    // link colour.
                    ds.color = ContextCompat.getColor(this@RegisterActivity, R.color._00b356)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        while (privacyMatcher.find()) {
            val start = privacyMatcher.start()
            val end = privacyMatcher.end()
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity<NormalWebActivity>(
                        "web_title" to getString(R.string.privacy_policy),
                        "web_url" to "http://www.driving-app.example/appProtocolDJS.html"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@RegisterActivity, R.color._00b356)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tv_rule.text = ss
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans.
        tv_rule.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Passes the cancel through to the presenter so its pending calls stop.
     */
    override fun cancelRequest() {
        mRegisterPresenter.cancelRequest()
    }

    /**
     * 验证码倒计时
     */
    private fun getCodeStart() {
        // Schedules a RegisterTimer at once and then every 1000 ms, given 60 and the handler; the
        // first lambda restores the button, and the second shows the number it gets with a seconds
        // label and keeps the button off.
        this.timer.scheduleAtFixedRate(
            RegisterTimer(
                60,
                this.handle,
                {
                    tv_code?.text = "重新获取"
                    tv_code?.isEnabled = true
                },
                { tv_code.text = "${it}秒后重新获取"
                  tv_code.isEnabled = false
                }
            ), 0, 1000
        )
    }

    override fun onStop() {
        super.onStop()
        // Stopping the timer and clearing the handler's queue ends the countdown, so a button that
        // was counting down is reset below to let the user ask again.
        this.timer.cancel()
        // 已取消的 Timer 无法再调度，重新创建以便返回后继续使用
        this.timer = Timer()
        this.handle.removeCallbacksAndMessages(null)
        if (tv_code?.isEnabled == false) {
            tv_code?.text = "重新获取"
            tv_code?.isEnabled = true
        }
    }

    override fun getCodeSuccess(result: PayloadResult?) {
        result?.let {
            // Only an OK reply starts the countdown; a failed reply shows its own msg, or the
            // default text, and a null reply shows the default text.
            if (it.isOk()) getCodeStart() else showErrorToast(it.msg ?: "获取验证码失败~")
        } ?: showErrorToast("获取验证码失败~")
    }

    override fun getCodeFailed(errorMessage: String?) {
        showErrorToast(if (errorMessage.isNullOrEmpty()) "获取验证码失败~" else errorMessage)
    }

    override fun registerSuccess(result: PayloadResult?) {
        hideProgress()

        result?.let {
            // Registration counts as done only on status 200; the progress is already hidden, and
            // login shows none of its own.
            if (it.status == 200) {
                // Logs in with the same phone and password that were just registered.
                login()
            } else {
                showErrorToast(it.msg ?: "注册失败~")
            }
        }
    }

    private fun login() {
        mRegisterPresenter.login(et_phone?.getTextStr(), et_password?.getTextStr())
    }

    override fun registerFailed(errorMessage: String?) {
        hideProgress()
        showErrorToast(if (errorMessage.isNullOrEmpty()) "注册失败~" else errorMessage)
    }

    override fun loginFailed(errorMessage: String?) {
        hideProgress()
        showErrorToast(if (errorMessage.isNullOrEmpty()) "登录失败~" else errorMessage)
    }

    override fun getUserInfoSuccess(result: SjsdPayload<UserBean?>) {
        hideProgress()

        // On success, the user is stored before the next screen opens and this one finishes, so
        // the pages that follow find the user in Store.
        if (result.isOk()) {
            saveUserInfo(result.data)

            invokeDynimacPage()
            finish()
        } else {
            showErrorToast(result.msg ?: "登录失败~")
        }
    }

    private fun invokeDynimacPage() {
        var showTaxiService: Int
        var showDriver: Int
        var ischecking: Boolean

        // Picks the MainActivity extras from verifyStatus: 1 gives show 1, hide 0 and checking
        // true; 2 gives show 0, hide 1 and checking false; any other value or a null user gives
        // show 1, hide 0 and checking false.
        when (Store.Companion.getInstance().user?.verifyStatus) {
            1 -> {
                showTaxiService = 1
                showDriver = 0
                ischecking = true
            }

            2 -> {
                showTaxiService = 0
                showDriver = 1
                ischecking = false
            }

            else -> {
                showTaxiService = 1
                showDriver = 0
                ischecking = false
            }
        }

        // All three values go inside one Bundle under the key "bundle", not as separate extras.
        startActivity<MainActivity>(
            "bundle" to Bundle().apply {
                putInt("show_index", showTaxiService)
                putInt("hide_index", showDriver)
                putBoolean("work_ischecking", ischecking)
            }
        )
    }

    private fun saveUserInfo(data: UserBean?) {
        data?.let {
            // Copies the password typed on this screen into the bean before it is stored; a null
            // bean stores null as the user.
            it.password = et_password?.getTextStr()
        }
        Store.getInstance().user = data
    }

    override fun getUserInfoFailed(errorMessage: String?) {
        hideProgress()
        showErrorToast(if (errorMessage.isNullOrEmpty()) "登录失败~" else errorMessage)
    }

    override fun loginSuccess(result: SjsdPayload<String>) {
        // On 200 the progress stays visible, because getUserInfoSuccess or getUserInfoFailed hides
        // it; other statuses hide it here.
        if (result.status == 200) {
            getUserInfo(result.data)
        } else {
            showErrorToast(result.msg ?: "登录失败~")
            hideProgress()
        }
    }

    private fun getUserInfo(token: String?) {
        // The token is saved (an empty string when it is null) before the user-info request is
        // made.
        Store.getInstance().saveToken(token ?: "")
        mRegisterPresenter.getUserInfo()
    }

}
