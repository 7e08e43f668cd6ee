/*
 * Keeps the typed digits in a StringBuilder fed by a PwdInputMethodView: setInputMethodView makes
 * taps show the keyboard and installs the receiver that edits the buffer and redraws. onDraw
 * paints a bordered box split into six cells with one dot per digit.
 */
package com.torridex.driving.driver.user.payui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.torridex.driving.driver.util.setVisible
import kotlin.math.min

/**
 * 六位密码框：每输入一位画一个圆点，满六位时回调 InputCallBack.onInputFinish。
 * 点击密码框重新弹出键盘。
 */
class PayPwdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface InputCallBack {
        fun onInputFinish(password: String?)
    }

    private val password = StringBuilder()
    private var inputCallBack: InputCallBack? = null
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.parseColor("#DDDDDD")
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }

    fun setInputCallBack(inputCallBack: InputCallBack?) {
        this.inputCallBack = inputCallBack
    }

    fun setInputMethodView(inputMethodView: PwdInputMethodView) {
        setOnClickListener { inputMethodView.setVisible(true) }
        inputMethodView.setInputReceiver { key ->
            if (key.isEmpty()) {
                // An empty key means delete; on an empty buffer it does nothing.
                if (password.isNotEmpty()) password.deleteCharAt(password.length - 1)
            } else if (password.length < PWD_LENGTH) {
                // Keys past six are ignored, and the callback fires only on the append that
                // reaches six, so deleting one digit and typing again fires it once more.
                password.append(key)
                if (password.length == PWD_LENGTH) inputCallBack?.onInputFinish(password.toString())
            }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width / PWD_LENGTH.toFloat()
        canvas.drawRect(1f, 1f, width - 1f, height - 1f, borderPaint)
        for (i in 1 until PWD_LENGTH) canvas.drawLine(cell * i, 0f, cell * i, height.toFloat(), borderPaint)
        // On a 600 by 100 view each cell is 100 wide, dot i is centred at 100 * (i + 0.5) and its
        // radius is min(100, 100) / 8 = 12.5.
        for (i in password.indices) canvas.drawCircle(cell * (i + 0.5f), height / 2f, min(cell, height.toFloat()) / 8, dotPaint)
    }

    private companion object {
        const val PWD_LENGTH = 6
    }
}
