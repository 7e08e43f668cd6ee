/*
 * Decides where the app goes after the splash screen. On a first start it shows the
 * protocol-and-policy dialog. Navigation begins only through the path that reaches PrivacyAgree,
 * which waits splashDuration, opens MainActivity or LoginActivity depending on the login check,
 * and then finishes the splash. All of that delayed work runs under one shared job, which
 * onDestroy cancels.
 */
package com.torridex.driving.driver

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torridex.driving.driver.interfaces.OnDisMissListener
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.login.StatusBarTransActivity
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.Store
import io.dcloud.H58D4092F.dialogfragment.AuthorizeDialogFragment
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class SplashActivity : StatusBarTransActivity() {

    //启动页要等的时间间隔
    private val splashDuration = 1 * 1000L
    /**
     * Parent job for the delayed navigation coroutine; it is created on first use and shared, so
     * one cancel in onDestroy stops any pending navigation.
     */
    private val job: CompletableJob by lazy { Job() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initPrivacy()
    }
    private fun initPrivacy() {
        if (Store.getInstance().isFirstStart) {
            println("--------------第一次启动app，加载隐私协议---------------")
            // The first callback goes straight to navigation, and the second opens
            // AuthorizeDialogFragment, which gives the user another chance to agree.
            CommDialogUtils.getInstance().showProtocolAndPolicyDialog(
                this,
                {
                    PrivacyAgree()
                },
                {
                    showAuthorizeDialogFragment(this)
                })
        } else {
            PrivacyAgree()
        }
    }
    fun showAuthorizeDialogFragment(activity: FragmentActivity?) {
        val dialog = AuthorizeDialogFragment()
        dialog.show(activity?.getFragmentManager(), "dialogment")
        // Only OnSubmitClick leads on to navigation; the other callbacks are empty, so closing the
        // dialog leaves the splash screen on display.
        dialog.setOnDisMissListener(object : OnDisMissListener {
            override fun OnSubmitClick() {
                PrivacyAgree()
            }

            override fun OnCloseClick() {
            }

            override fun OnShowing() {

            }

            override fun OnDisMiss() {

            }
        })
    }
    private fun PrivacyAgree() {
        // The coroutine is tied to job, so if the activity is destroyed during the 1000 ms wait,
        // no activity is started and finish is not called.
        CoroutineScope(job).launch {
            //等够启动时长就影藏启动图
            delay(splashDuration)

            if (Store.getInstance().checkLogin()) {
                AnkoInternals.internalStartActivity(this@SplashActivity, MainActivity::class.java, arrayOf())
            } else {
                AnkoInternals.internalStartActivity(this@SplashActivity, LoginActivity::class.java, arrayOf())
            }
            // Removes the splash from the back stack, so Back from the next screen does not return
            // here.
            finish()
        }
    }
    override fun cancelRequest() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun onDestroy() {
        // Cancels the job before the base teardown, so a still-sleeping navigation coroutine never
        // resumes.
        job.cancel()
        super.onDestroy()
    }

}
