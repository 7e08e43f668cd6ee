/*
 * Gives fragments a fixed lifecycle: the layout from setLayoutId is inflated in onCreateView, then
 * initData and bindListener run once the host activity is created. A single loading dialog is
 * cached, and cancelRequest runs when the view is destroyed.
 */
package com.torridex.driving.driver.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.sgkj.comm.util.ToastUtil
import com.torridex.driving.driver.util.CommDialogUtils

abstract class BaseFragment : Fragment() {

    /**
     * Set to the host activity in onCreate and null before that.
     */
    var mContext: Context? = null

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    open fun beforeCreateView() {}

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        beforeCreateView()
        return inflater.inflate(setLayoutId(), container, false)
    }

    /**
     * Runs after onCreateView, so initData and bindListener can rely on the inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        bindListener()
    }

    /**
     * Builds the dialog only when none is cached, so a repeat call while it is cached does not
     * show it again.
     */
    fun showProgress(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = CommDialogUtils.getInstance().showCommLoading(activity)
        }
    }

    /**
     * Clearing the reference lets the next showProgress build a new dialog.
     */
    fun hideProgress() {
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    abstract fun setLayoutId(): Int
    abstract fun initData()
    abstract fun bindListener()
    protected abstract fun cancelRequest()

    /**
     * Requests are cancelled with the view, so a fragment whose view is recreated cancels them
     * each time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelRequest()
    }

    fun showErrorToast(text: CharSequence) {
        ToastUtil.showErrorToast(text)
    }

    fun showSuccessToast(text: CharSequence) {
        ToastUtil.showSuccessToast(text)
    }

    fun showWarnToast(text: CharSequence) {
        ToastUtil.showWarnToast(text)
    }
}
