/*
 * Draws a circular countdown dial over a ProgressBar: a filled disc with an outer ring, an arc
 * whose start and sweep come from DateUtil, and a small dot marking the current angle. Styled
 * attributes are read once in the constructors and copied into four Paint objects. Callers set the
 * total duration with setCountdownTime, then pass remaining seconds to setCustomProgress, which
 * turns elapsed seconds into angles and triggers onDraw.
 */
package com.torridex.driving.driver.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.torridex.driving.driver.R
import com.torridex.driving.driver.util.DateUtil
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * <pre>
 *     desc   : 倒计时控件
 * </pre>
 */
class CountDownProgress : ProgressBar {

    /**
     * 绘制默认圆的画笔
     */
    private var defaultCirclePaint: Paint? = null

    /**
     * 绘制默认圆边环的画笔
     */
    private var defaultProgressPaint: Paint? = null

    /**
     * 绘制进度的画笔
     */
    private var progressPaint: Paint? = null
    /**
     * 绘制进度小圆的画笔
     */
    private var smallCirclePaint: Paint? = null

    /**
     * 默认圆的实心颜色
     */
    private var defaultCircleSolideColor = Color.WHITE

    /**
     * 默认圆边环颜色
     */
    private var defaultCircleStrokeColor = Color.WHITE

    /**
     * 默认圆边环宽度
     */
    private var defaultCircleStrokeWidth = 1f

    /**
     * 默认圆半径
     */
    private var defaultCircleRadius = 1f

    /**
     * 进度条颜色
     */
    private var progressColor = Color.WHITE

    /**
     * 进度条宽度
     */
    private var progressWidth = 1f

    /**
     * 当前进度小圆圆心经过角度
     */
    private var currentDegreeFlag = 0F

    /**
     * 小圆颜色
     */
    private var smallCircleColor = Color.WHITE

    /**
     * 小圆半径
     */
    private var smallCircleRadius = 1f

    /**
     * 进度条开始角度
     */
    private var startAngle = -90f

    /**
     * 进度条扫描角度
     */
    private var sweepAngle = 360f

    /**
     * 每秒经过角度
     */
    private var averageDegrees = 0.833f

    /**
     * 倒计时时长
     */
    private var allSecond = 300L

    /**
     * Every constructor ends up here or in the four-argument form, and each calls initView after
     * super so attributes and paints exist before the first onDraw.
     */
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

    constructor(context: Context) : this(context, null)
    /**
     * Passes defStyleAttr 0, so no theme default style applies; the one-argument form reaches here
     * with null attributes and keeps every field default.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownProgress)
        // Walks only the attributes actually present, so any attribute the layout omits keeps its
        // field default; the fallback given to each getter is that same current value.
        for (i in 0 until typedArray.indexCount) {
            when (val attr = typedArray.getIndex(i)) {
                R.styleable.CountDownProgress_defaultCircleRadius -> defaultCircleRadius =
                    typedArray.getDimension(attr, defaultCircleRadius)
                R.styleable.CountDownProgress_defaultCircleSolideColor -> defaultCircleSolideColor =
                    typedArray.getColor(attr, defaultCircleSolideColor)
                R.styleable.CountDownProgress_defaultCircleStrokeColor -> defaultCircleStrokeColor =
                    typedArray.getColor(attr, defaultCircleStrokeColor)
                R.styleable.CountDownProgress_defaultCircleStrokeWidth -> defaultCircleStrokeWidth =
                    typedArray.getDimension(attr, defaultCircleStrokeWidth)
                R.styleable.CountDownProgress_progressColor -> progressColor =
                    typedArray.getColor(attr, progressColor)
                R.styleable.CountDownProgress_progressWidth -> progressWidth =
                    typedArray.getDimension(attr, progressWidth)
                R.styleable.CountDownProgress_smallCircleColor -> smallCircleColor =
                    typedArray.getColor(attr, smallCircleColor)
                R.styleable.CountDownProgress_smallCircleRadius -> smallCircleRadius =
                    typedArray.getDimension(attr, smallCircleRadius)
            }
        }
        // The TypedArray is recycled after the last read; setPaint runs afterwards because each
        // Paint copies the colour and width values when it is built, and later field changes would
        // not reach it.
        typedArray.recycle()
        setPaint()
    }

    /**
     * 设置画笔
     */
    private fun setPaint() {
        // Every paint enables anti-aliasing and dithering; the two FILL paints draw the disc and
        // the dot, and the two STROKE paints take their widths from the attributes.
        defaultCirclePaint = Paint()
        defaultCirclePaint = Paint()
        defaultCirclePaint?.isAntiAlias = true
        defaultCirclePaint?.isDither = true
        defaultCirclePaint?.style = Paint.Style.FILL
        defaultCirclePaint?.color = defaultCircleSolideColor

        defaultProgressPaint = Paint()
        defaultProgressPaint?.isAntiAlias = true
        defaultProgressPaint?.isDither = true
        defaultProgressPaint?.style = Paint.Style.STROKE
        defaultProgressPaint?.strokeWidth = defaultCircleStrokeWidth
        defaultProgressPaint?.color = defaultCircleStrokeColor

        progressPaint = Paint()
        progressPaint?.isAntiAlias = true
        progressPaint?.isDither = true
        progressPaint?.style = Paint.Style.STROKE
        progressPaint?.strokeWidth = progressWidth
        progressPaint?.color = progressColor

        smallCirclePaint = Paint()
        smallCirclePaint?.isAntiAlias = true
        smallCirclePaint?.isDither = true
        smallCirclePaint?.style = Paint.Style.FILL
        smallCirclePaint?.color = smallCircleColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val halfWidth = width / 2.0f
        val halfHeight = height / 2.0f

        // The save and the matching restore keep the padding translation from affecting anything
        // drawn on the canvas after this view.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        //画默认圆 （圆形半径+画笔宽度的一半，确保宽度不被遮盖，下面部分画笔宽度一致）
        canvas.drawCircle(halfWidth, halfHeight, defaultCircleRadius + defaultCircleStrokeWidth / 2, defaultProgressPaint!!)
        //画默认圆
        canvas.drawCircle(halfWidth, halfHeight, defaultCircleRadius, defaultCirclePaint!!)

        //圆形参考点
        val left = width / 2 - defaultCircleRadius - progressWidth / 2
        // The arc's box has side 2 * defaultCircleRadius + progressWidth, so the stroke is centred
        // on radius defaultCircleRadius + progressWidth / 2 and its inner edge meets the disc; for
        // radius 100 and width 10 the box is 210 across and the stroke covers radii 100 to 110.
        val top = height / 2 - defaultCircleRadius - progressWidth / 2
        val right = left + defaultCircleRadius * 2 + progressWidth
        val bottom = top + defaultCircleRadius * 2 + progressWidth

        val rectF = RectF(left, top, right, bottom)
        //画进度
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint!!)

        //实际小圆半径加上进度条宽度的一半
        val smallSpecialRadius = defaultCircleRadius + progressWidth / 2

        //当前经过角度的弧度
        val currentRad = Math.toRadians(currentDegreeFlag.toDouble())
        // Angle 0 puts the dot straight above the centre and larger angles move it clockwise,
        // since x grows with the sine and y shrinks with the cosine; for 72° and a combined radius
        // of 105 the dot sits about 99.9 right of and 32.4 above the centre. A negative angle is
        // placed as if it were positive.
        val sin = sin(Math.abs(currentRad))

        //小圆的横坐标
        val specialPositionX = abs(width / 2 + sin * smallSpecialRadius).toFloat()

        val cos = cos(Math.abs(currentRad))

        //小圆的纵坐标
        val specialPositionY = abs(height / 2 - cos * smallSpecialRadius).toFloat()
        //画小圆
        canvas.drawCircle(specialPositionX, specialPositionY, smallCircleRadius, smallCirclePaint!!)

        canvas.restore()
    }

    /**
     * Sets the degrees advanced per second so the whole duration spans 360°; 300 seconds gives
     * 1.2° per second. Until this is called, setCustomProgress works from the field defaults.
     */
    fun setCountdownTime(allSecond: Long) {
        this.allSecond = allSecond
        averageDegrees = 360.0f/allSecond
    }

    /**
     * 根据当前剩余秒数更新进度
     * @param currentSecond 当前剩余秒数
     */
    fun setCustomProgress(currentSecond: Long) {
        //从正上方开始走，所以开始角度的计算
        startAngle = DateUtil.getStartAngle(averageDegrees, allSecond - currentSecond)
        //扫描角度的计算
        sweepAngle = DateUtil.getSweepAngle(averageDegrees, allSecond - currentSecond)


        //当前进度小圆圆心位移角度的计算
        currentDegreeFlag = averageDegrees * (allSecond - currentSecond)

        // The argument is remaining seconds, so elapsed = allSecond - currentSecond; with 300
        // total and 240 remaining, 60 seconds have passed and the dot angle is 72°. invalidate
        // schedules onDraw to pick up the new angles.
        invalidate()
    }
}
