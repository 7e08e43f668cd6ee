/*
 * Base class for dialog fragments that shows each one without a title and inflates the subclass's
 * layout. Subclasses fill in three hooks: the layout resource, initView once the view exists, and
 * initWindow on every resume while a dialog window is present. show(manager) returns early while a
 * dialog is already showing, and otherwise goes through showAllowingStateLoss. That path sets the
 * framework's private show flags and commits at once, so it can run after state has been saved.
 * safeDismiss is the counterpart and dismisses only while a dialog is showing.
 */
package com.torridex.driving.driver.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torridex.driving.driver.R
import java.lang.reflect.Field
import kotlin.Deprecated
import kotlin.ReplaceWith

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mContext: Context
    private val isShowing: Boolean
        get() {
            // Reads false while no dialog object exists, so show and safeDismiss treat that case
            // as not showing.
            return dialog?.isShowing ?: false
        }

    override fun onAttach(context: Context) {
        this.mContext = context
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the no-title style and theme apply to
        // it.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Also clears the title on the dialog itself when one already exists here; with a null
        // dialog this does nothing.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(getLayoutResource(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // Runs on every resume, so window settings are applied again when the screen comes
            // back to the foreground.
            initWindow(it)
        }
    }

    fun show(manager: FragmentManager) {
        if (!isShowing) {
            // The tag is the runtime class name, so each subclass is added under its own tag.
            showAllowingStateLoss(manager, this.javaClass.name)
        }
    }

    @Deprecated(message = "该方法不会忽略 state", replaceWith = ReplaceWith("showAllowingStateLoss"))
    override fun show(manager: FragmentManager, tag: String?) {
        // Delegates unchanged to the framework show, which uses a normal commit rather than the
        // state-loss tolerant path.
        super.show(manager, tag)
    }

    fun safeDismiss() {
        if (isShowing) {
            // Does nothing when no dialog is showing, so calling it twice dismisses only once.
            dismissAllowingStateLoss()
        }
    }

    /**
     * DialogFragment.show sets these private flags before committing. Setting them here lets
     * commitNowAllowingStateLoss be used after state is saved. If a field is missing, the error is
     * logged and the commit still happens. The commit runs at once, so a second show right after
     * finds the fragment added and its dialog showing.
     */
    open fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // 通过反射设置 DialogFragment 内部的显示状态，以便使用 commitAllowingStateLoss 显示
        try {
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.setBoolean(this, false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.setBoolean(this, true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        // A fragment that is not added yet is added under the tag; one that is already added is
        // only made visible again.
        if (!this.isAdded) {
            ft.add(this, tag)
        } else {
            ft.show(this)
        }
        ft.commitNowAllowingStateLoss()
    }

    protected abstract fun initView(savedInstanceState: Bundle?)
    protected abstract fun getLayoutResource(): Int
    protected abstract fun initWindow(mWindow: Window)

}
