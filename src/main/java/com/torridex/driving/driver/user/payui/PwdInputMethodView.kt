/*
 * Inflates its keyboard layout into itself and forwards each key as a string to one receiver;
 * until setInputReceiver is called, presses are dropped.
 */
package com.torridex.driving.driver.user.payui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torridex.driving.driver.databinding.ViewPasswordInputBinding
import com.torridex.driving.driver.util.setVisible

/**
 * 密码数字键盘（view_password_input）：0-9 与删除键，按键交给 setInputReceiver 设置的接收者，
 * 删除键传空串；收起键隐藏键盘。
 */
class PwdInputMethodView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var receiver: ((String) -> Unit)? = null

    init {
        val binding = ViewPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
        // forEachIndexed ties each button to its list index, so the list order must stay btn0 to
        // btn9 for btn7 to send "7".
        listOf(binding.btn0, binding.btn1, binding.btn2, binding.btn3, binding.btn4,
            binding.btn5, binding.btn6, binding.btn7, binding.btn8, binding.btn9).forEachIndexed { digit, button ->
            button.setOnClickListener { receiver?.invoke(digit.toString()) }
        }
        binding.btnDel.setOnClickListener { receiver?.invoke("") }
        binding.layoutHide.setOnClickListener { setVisible(false) }
    }

    /**
     * Each call replaces the previous receiver.
     */
    fun setInputReceiver(receiver: (String) -> Unit) {
        this.receiver = receiver
    }
}
