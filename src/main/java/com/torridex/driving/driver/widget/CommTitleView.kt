/*
 * A reusable title bar that inflates its bound layout into itself and reads optional XML
 * attributes for icons, texts and visibility flags. It routes taps to listener interfaces that
 * callers set. Each constructor path reaches initView exactly once, and initView stores the view
 * references that the public setters later use to change text, icons and background. Click
 * handlers read the listener properties at tap time, so listeners may be set any time after
 * construction.
 */
package com.torridex.driving.driver.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torridex.driving.driver.R
import com.torridex.driving.driver.databinding.LayoutCommtitleViewBinding
import com.torridex.driving.driver.util.clickWithTrigger
import com.torridex.driving.driver.util.setVisible

class CommTitleView : FrameLayout {

    /**
     * Assigned from the binding in initView; the setters below skip their work while a reference
     * is null.
     */
    private var cons_content: ConstraintLayout? = null
    private var tv_right: TextView? = null
    private var tv_title: TextView? = null
    private var iv_right: ImageView? = null
    /**
     * Resource id read from XML, or -1 when the attribute is absent; it stays null when no attrs
     * are given. It is only read during initView, so changing it later does not update the view.
     */
    var leftIcon: Int? = null
    var rightIcon: Int? = null
    private var title: String? = null
    /**
     * Left icon behaviour: 1 routes taps to userClickListener, and any other value routes them to
     * backClickListener. XML defaults it to 2.
     */
    var leftIconMode: Int? = null
    private var rightContent: String? = null
    private var showBtnConfirm = false
    private var canBack=true
    private var showConsContent=true
    /**
     * Java sees this setter as backClickListener(), so it does not clash with the explicit
     * setBackClickListener function below.
     */
    @set:JvmName("backClickListener")
    var backClickListener: BackClickListener? = null
    @set:JvmName("userClickListener")
    var userClickListener: UserClickListener? = null
    /**
     * Takes a packed ARGB color int, as setBackgroundColor does, not a color resource id.
     */
    fun setTitleBackGround(resColor: Int) {
        if (cons_content != null) cons_content!!.setBackgroundColor(resColor)
    }

    fun setRightContent(rightContent: String) {
        if (tv_right != null) tv_right!!.text = rightContent
    }

    /**
     * Also makes the right icon visible, since without an XML rightIcon it may never have been
     * shown.
     */
    fun setRightIcon(resRourse: Int) {
        if (iv_right != null) iv_right!!.setImageResource(resRourse)
        if (iv_right != null) iv_right!!.visibility = View.VISIBLE
    }

    fun setTitleContent(title: String) {
        if (tv_title != null) tv_title!!.text = title
    }


    /**
     * Setter renamed for Java for the same clash reason as the listeners above.
     */
    @set:JvmName("rightIconClickListener")
    var rightIconClickListener: RightIconClickListener? = null
    @set:JvmName("rightContentClickListener")
    var rightContentClickListener: RightContentClickListener? = null
    @set:JvmName("onConfirmClickListener")
    var onConfirmClickListener: OnConfirmClickListener? = null
    // The setter forms that callers use
    fun setBackClickListener(listener: BackClickListener?) { backClickListener = listener }
    fun setUserClickListener(listener: UserClickListener?) { userClickListener = listener }
    fun setRightIconClickListener(listener: RightIconClickListener?) { rightIconClickListener = listener }
    fun setRightContentClickListener(listener: RightContentClickListener?) { rightContentClickListener = listener }
    fun setOnConfirmClickListener(listener: OnConfirmClickListener?) { onConfirmClickListener = listener }
    interface BackClickListener {
        fun backClick()
    }
    interface UserClickListener {
        fun userClick()
    }

    interface RightIconClickListener {
        fun rightIconClick()
    }

    interface RightContentClickListener {
        fun rightClick()
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }



    /**
     * The one- and two-argument constructors chain into the three-argument one, so initView runs
     * once per instance.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val mBinding = LayoutCommtitleViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // When attrs is null, as with code-built views, every field keeps its initializer value:
        // icons and mode stay null and both visibility flags stay true.
        attrs?.apply {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CommTitleView
            )
            // getResourceId yields -1 when the attribute is missing, and the checks below test for
            // that value.
            leftIcon = typeArray.getResourceId(R.styleable.CommTitleView_leftIcon, -1)
            rightIcon = typeArray.getResourceId(R.styleable.CommTitleView_rightIcon, -1)
            title = typeArray.getString(R.styleable.CommTitleView_title)
            leftIconMode = typeArray.getInt(R.styleable.CommTitleView_leftIconMode, 2)
            rightContent = typeArray.getString(R.styleable.CommTitleView_rightContent)
            showBtnConfirm = typeArray.getBoolean(R.styleable.CommTitleView_showBtnConfirm, false)
            canBack=typeArray.getBoolean(R.styleable.CommTitleView_canBack,true)
            showConsContent= typeArray.getBoolean(R.styleable.CommTitleView_showConsContent,true)
            // The TypedArray is returned to the system here and must not be read afterwards.
            typeArray.recycle()
        }
        // For example, leftIcon -1 skips setImageResource and keeps the image from the layout.
        leftIcon?.let {
            if (leftIcon != -1) {
                mBinding.ivLeft.setImageResource(it)
            }
        }
        rightIcon?.let {
            if (rightIcon != -1) {
                mBinding.ivRight.setVisible(true)
                mBinding.ivRight.setImageResource(it)
            }
        }

        cons_content = mBinding.consContent
        tv_right = mBinding.tvRight
        tv_title = mBinding.tvTitle
        iv_right = mBinding.ivRight
        mBinding.tvTitle.text = title
        // A null rightContent is shown as empty text.
        mBinding.tvRight.text = rightContent ?: ""
        mBinding.ivLeft.clickWithTrigger {
            // For example, mode 1 calls userClickListener, while 2, 0 or null all call
            // backClickListener. A listener left unset makes the tap do nothing.
            when (leftIconMode) {
                1 -> {
                    userClickListener?.userClick()
                }
                2 -> {
                    backClickListener?.backClick()
                }
                else -> {
                    backClickListener?.backClick()
                }
            }

        }
        mBinding.ivRight.clickWithTrigger {
            rightIconClickListener?.rightIconClick()
        }
        mBinding.tvRight.clickWithTrigger {
            rightContentClickListener?.rightClick()
        }
        // The confirm button is hidden unless showBtnConfirm is true in XML.
        mBinding.btnConfirm.setVisible(showBtnConfirm)
        mBinding.btnConfirm.clickWithTrigger {
            onConfirmClickListener?.onConfirmClick()
        }
        // canBack false hides the left icon, so neither back nor user clicks can come from it.
        mBinding.ivLeft.setVisible(canBack)
        // showConsContent false hides the whole content container.
        mBinding.consContent.setVisible(showConsContent)
    }
}
