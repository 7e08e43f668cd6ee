/*
 * Builds a plain Dialog in onCreateDialog from FragmentPayBinding: the close button dismisses it,
 * and the password view gets the stored callback and the keyboard view from the same layout. The
 * window has a transparent background, bottom gravity and full width.
 */
package com.torridex.driving.driver.user.payui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.torridex.driving.driver.databinding.FragmentPayBinding

/**
 * 底部弹出的提现密码框：显示参数 extra_content，键盘输入满六位后交给 setPaySuccessCallBack 的回调，
 * 弹框留着，由调用方在提现成功后关闭。
 */
class PayFragment : DialogFragment() {

    private var paySuccessCallBack: PayPwdView.InputCallBack? = null

    fun setPaySuccessCallBack(callBack: PayPwdView.InputCallBack) {
        // Call this before the dialog is built: onCreateDialog hands the value to payPwdView once,
        // and the field is not restored when the fragment is recreated.
        paySuccessCallBack = callBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentPayBinding.inflate(LayoutInflater.from(requireContext()))
        // Without arguments or without this key, the text is null and shows empty.
        binding.tvContent.text = arguments?.getString(EXTRA_CONTENT)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.payPwdView.setInputCallBack(paySuccessCallBack)
        binding.payPwdView.setInputMethodView(binding.inputMethodView)
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private companion object {
        const val EXTRA_CONTENT = "extra_content"
    }
}
