/*
 * Gives every screen a fixed start-up order: it registers the activity with AppManager and starts
 * the service, then calls beforeSetContentView, inflates setLayoutId, and runs initView, initData
 * and bindListener. The default initView colours the status bar and wires the title view's back
 * and user buttons, so layouts need status_bar_view and comm_title_view unless initView is
 * overridden. A single loading dialog is cached between showProgress and hideProgress, and
 * onDestroy hands cleanup to cancelRequest.
 */
package com.torridex.driving.driver.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.sgkj.comm.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.torridex.driving.driver.R
import com.torridex.driving.driver.login.LoginActivity
import com.torridex.driving.driver.manager.AppManager
import com.torridex.driving.driver.user.UserCenterActivity
import com.torridex.driving.driver.util.CommDialogUtils
import com.torridex.driving.driver.util.Store
import com.torridex.driving.driver.util.startService
import com.torridex.driving.driver.widget.CommTitleView
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

@Suppress("DEPRECATION")
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Cached loading dialog; null means none has been built since the last hideProgress.
     */
    private var loadingDialog: Dialog? = null

    /**
     * 设置layout布局
     */
    abstract fun setLayoutId(): Int

    protected abstract fun cancelRequest()

    open fun beforeSetContentView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        startService(this)
        // Only this hook runs before the layout is inflated, so view lookups belong in the later
        // hooks.
        beforeSetContentView()
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
        bindListener()
    }

    private fun setBackOrUser() {
        setBack()
        // The user button opens the user center when Store reports a login, and otherwise the
        // login screen.
        find<CommTitleView>(R.id.comm_title_view).setUserClickListener(object : CommTitleView.UserClickListener {
            override fun userClick() {
                if (Store.getInstance().checkLogin()) {
                    startActivity<UserCenterActivity>()
                } else {
                    startActivity<LoginActivity>()
                }
            }
        })
    }

    /**
     * Back closes this activity by default; subclasses can override it or call the block overload
     * instead.
     */
    open fun setBack() {
        setBack {
            finish()
        }
    }

    open fun setBack(block: () -> Unit) {
        find<CommTitleView>(R.id.comm_title_view).setBackClickListener(object : CommTitleView.BackClickListener {
            override fun backClick() {
                block()
            }

        })
    }

    open fun bindListener() {
    }

    open fun initData() {
    }

    open fun initView(savedInstanceState: Bundle?) {
        // Needs status_bar_view in the layout for the status bar spacing.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.colorPrimary)
            statusBarView(R.id.status_bar_view)
            init()
        }
        // The title view is looked up here, so comm_title_view must exist in the layout.
        setBackOrUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelRequest()
    }

    /**
     * The first call builds the dialog through CommDialogUtils and caches it, and later calls
     * re-show the cached dialog.
     */
    fun showProgress(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = CommDialogUtils.getInstance().showCommLoading(this)
        } else {
            loadingDialog!!.show()
        }
    }

    fun showProgress() {
        if (loadingDialog == null) {
            loadingDialog = CommDialogUtils.getInstance().showCommLoading(this)
        } else {
            loadingDialog!!.show()
        }
    }

    /**
     * Dropping the reference after dismissing makes the next showProgress build a fresh dialog.
     */
    fun hideProgress() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Finishes the tracked activities, while exitApp leaves the whole exit to AppManager.
     */
    fun exit() {
        AppManager.getInstance().finishAllActivity()
    }

    fun exitApp() {
        AppManager.getInstance().exitApp()
    }

    fun showErrorToast(text: CharSequence) {
        ToastUtil.showErrorToast(text)
    }

    /**
     * The resource-id overloads resolve the text with getString before delegating to ToastUtil.
     */
    fun showErrorToast(resId: Int) {
        ToastUtil.showErrorToast(getString(resId))
    }

    fun showSuccessToast(text: CharSequence) {
        ToastUtil.showSuccessToast(text)
    }

    fun showSuccessToast(resId: Int) {
        ToastUtil.showSuccessToast(getString(resId))
    }

    fun showWarnToast(text: CharSequence) {
        ToastUtil.showWarnToast(text)
    }

    fun showWarnToast(resId: Int) {
        ToastUtil.showWarnToast(getString(resId))
    }
}
