package com.torridex.driving.driver.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 听单中的转圈小球：八个渐隐的小球绕中心转动，只在可见时重绘。
 */
class BallSpinLoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#00B356") }
    private var step = 0

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f
        val ball = radius / 5
        for (i in 0 until BALLS) {
            val angle = 2 * Math.PI * (i + step) / BALLS
            paint.alpha = 255 * (i + 1) / BALLS
            canvas.drawCircle(width / 2f + (radius - ball) * cos(angle).toFloat(),
                height / 2f + (radius - ball) * sin(angle).toFloat(), ball * (i + 2) / (BALLS + 1), paint)
        }
        if (isShown) {
            step = (step + 1) % BALLS
            postInvalidateDelayed(FRAME_MS)
        }
    }

    private companion object {
        const val BALLS = 8
        const val FRAME_MS = 100L
    }
}
