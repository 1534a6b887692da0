/*
 * Draws a rounded-rectangle outline that fills clockwise in the progress color, starting at the
 * top center, in proportion to progress over max. onMeasure derives the straight edge lengths and
 * the total perimeter from the measured size, and onSizeChanged sets the full outline rectangle.
 * onDraw turns the fraction into a length along that perimeter and finds the segment where that
 * length ends. It draws every earlier segment whole and passes the fraction to that one partial
 * segment. Each draw helper subtracts the lengths of the segments before it from perimeter times
 * the fraction to find how far its own piece reaches.
 */
package com.syravel.chat.ui.widget.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.syravel.chat.R
import app.ui.display.toPx
import app.coroutine.toScreenPixels
import lib.common.ui.progress.Progress
import kotlin.math.max
import kotlin.math.min

class MatchProgressView(context: Context?, attr: AttributeSet?) :
    View(context, attr), Progress {
    /**
     * Created on first use, which comes after init, so the styled stroke width applies. onDraw
     * still sets color and stroke width before drawing, because this one paint is shared by the
     * white track and the progress segments.
     */
    private val mPaint by lazy {
        val paint = Paint()
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        return@lazy paint
    }

    /**
     * Total outline length: two straight widths, two straight heights and one full circle made of
     * the four corner quarter arcs. For a 200 by 100 px view with radius 15, that is 2*170 + 2*70
     * + 30π ≈ 574.25.
     */
    private var perimeter = 0f
    private var mRadius = 15f.toPx()
        set(value) {
            field = value
            diameter = 2 * mRadius
            perimeter = 2 * (width - diameter) + 2 * (height - diameter) + diameter * Math.PI.toFloat()
            invalidate()
        }
    private var strokeWidth = 5f.toPx()
    private var progressColor = Color.parseColor("#FF3E5D")
    private var diameter = 2 * mRadius
    /**
     * Straight parts of the horizontal and vertical edges, the measured size minus the diameter,
     * set in onMeasure.
     */
    private var innerWidth = 0f
    private var innerHeight = 0f
    /**
     * Full outline inset by half the stroke so the stroke stays inside the view, filled in
     * onSizeChanged.
     */
    private val bounds = RectF()
    /**
     * Corner oval rectangles, reset on each draw so onDraw allocates no new objects.
     */
    private val topBounds = RectF()
    private val rightBounds = RectF()
    private val bottomBounds = RectF()
    private val leftBounds = RectF()

    init {
        // Styled attributes override the defaults: indices 1, 2 and 0 give radius, stroke width
        // and color, and the typed array is recycled once read.
        val obtainStyledAttributes = getContext().obtainStyledAttributes(attr, R.styleable.MatchProgressView)
        mRadius = obtainStyledAttributes.getDimensionPixelSize(1, 15.toScreenPixels()).toFloat()
        strokeWidth = obtainStyledAttributes.getDimensionPixelSize(2, 5.toScreenPixels()).toFloat()
        progressColor = obtainStyledAttributes.getColor(0, progressColor)
        obtainStyledAttributes.recycle()
    }

    /**
     * Divisor for the drawn fraction; changing it redraws with the current progress.
     */
    override var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Repeated values and values above max are dropped, so a new progress never exceeds the
     * current max.
     */
    override var progress: Int = 0
        set(value) {
            if (field == value) return
            if (value > max) return
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // Fraction of the outline to fill. At 1 or more the whole rounded rectangle is drawn in
        // the progress color, and no segments are needed.
        val percent = progress / max.toFloat()
        val circumference = (diameter * Math.PI).toFloat()
        if (percent >= 1f) {
            canvas?.drawRoundRect(bounds, mRadius, mRadius, mPaint.apply {
                color = progressColor
                strokeWidth = this@MatchProgressView.strokeWidth
            })
            return
        }

        // The white full outline is the unfilled track beneath the progress segments.
        canvas?.drawRoundRect(bounds, mRadius, mRadius, mPaint.apply {
            color = Color.WHITE
            strokeWidth = this@MatchProgressView.strokeWidth
        })
        mPaint.strokeWidth = strokeWidth
        mPaint.color = progressColor
        // Each threshold is the cumulative length up to the end of a segment divided by perimeter,
        // in clockwise order from top center. In the 574.25 example the first segment ends at
        // 85/574.25 ≈ 0.148, so 0.1 draws only part of the top right line.
        if (percent < (innerWidth / 2) / perimeter) {
            //上边右侧
            drawTopRightLine(canvas, percent)
        } else if (percent < (innerWidth / 2 + circumference / 4) / perimeter) {
            //右侧上面圆角
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, percent)
        } else if (percent < (innerWidth / 2 + circumference / 4 + innerHeight) / perimeter) {
            //右侧边
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, percent)
        } else if (percent < (innerWidth / 2 + circumference / 2 + innerHeight) / perimeter) {
            //右侧底部圆角
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, 1f)
            drawBottomRightArc(canvas, percent)
        } else if (percent < (innerWidth / 2 + circumference / 2 + innerHeight + innerWidth) / perimeter) {
            // 底部右侧边
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, 1f)
            drawBottomRightArc(canvas, 1f)
            drawBottomLine(canvas, percent)
        } else if (percent < (innerWidth / 2 + 0.75f * circumference + innerHeight + innerWidth) / perimeter) {
            //左侧底部圆角
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, 1f)
            drawBottomRightArc(canvas, 1f)
            drawBottomLine(canvas, 1f)
            drawBottomLeftArc(canvas, percent)
        } else if (percent < (innerWidth / 2 + 0.75f * circumference + 2 * innerHeight + innerWidth) / perimeter) {
            //左侧边
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, 1f)
            drawBottomRightArc(canvas, 1f)
            drawBottomLine(canvas, 1f)
            drawBottomLeftArc(canvas, 1f)
            drawLeftLine(canvas, percent)
        } else if (percent < (innerWidth / 2 + circumference + 2 * innerHeight + innerWidth) / perimeter) {
            //左侧顶部圆角
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, 1f)
            drawBottomRightArc(canvas, 1f)
            drawBottomLine(canvas, 1f)
            drawBottomLeftArc(canvas, 1f)
            drawLeftLine(canvas, 1f)
            drawTopLeftArc(canvas, percent)
        } else if (percent < (circumference + 2 * innerHeight + 2 * innerWidth) / perimeter) {
            //顶部左侧线
            drawTopRightLine(canvas)
            drawTopRightArc(canvas, 1f)
            drawRightLine(canvas, 1f)
            drawBottomRightArc(canvas, 1f)
            drawBottomLine(canvas, 1f)
            drawBottomLeftArc(canvas, 1f)
            drawLeftLine(canvas, 1f)
            drawTopLeftArc(canvas, 1f)
            drawTopLeftLine(canvas, percent)
        }
    }

    /**
     * 画右上圆角
     */
    fun drawTopRightArc(canvas: Canvas?, percent: Float = 1f) {
        // Covered length minus the top right half line, converted from arc length into degrees of
        // a full circle. At 0.17 in the example: (97.6 − 85) / 94.25 × 360 ≈ 48°, capped at 90
        // once the corner is complete.
        val sweepAngle =
            (perimeter * percent - innerWidth / 2) / (diameter * Math.PI.toFloat()) * 360
        topBounds.set(
            width - diameter - strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            diameter + strokeWidth / 2
        )
        // In drawArc, -90 degrees is the top of the oval, and a positive sweep runs clockwise
        // toward the right edge.
        canvas?.drawArc(topBounds, -90f, min(90f, sweepAngle), false, mPaint)
    }

    /**
     * 画顶部右边的线
     */
    fun drawTopRightLine(canvas: Canvas?, percent: Float = 1f) {
        // Starts at the horizontal center and extends by the covered length, capped at half the
        // straight width. At 0.1 in the example it ends at 100 + 57.4.
        val stopX = width / 2 + min(innerWidth / 2, perimeter * percent)
        canvas?.drawLine(width / 2f, strokeWidth / 2, stopX, strokeWidth / 2, mPaint)
    }

    /**
     * 绘制右边的线
     */
    fun drawRightLine(canvas: Canvas?, percent: Float = 1f) {
        // Length beyond the top right line and quarter arc is added below the top corner, and the
        // stop is capped where the bottom corner begins.
        val stopY = radiusPlusHalfStroke() + (perimeter * percent - innerWidth / 2 - diameter * Math.PI.toFloat() / 4)

        canvas?.drawLine(
            width - strokeWidth / 2,
            radiusPlusHalfStroke(), width - strokeWidth / 2,
            min(height - mRadius - strokeWidth / 2, stopY), mPaint
        )
    }

    private fun radiusPlusHalfStroke(): Float = strokeWidth / 2 + mRadius

    /**
     * 绘制左下方圆角
     */
    fun drawBottomLeftArc(canvas: Canvas?, percent: Float = 1f) {
        // The offset is everything before this corner: the half top line, two quarter arcs, the
        // right edge and the bottom edge. 90 degrees starts the sweep at the bottom of the oval.
        val sweepAngle =
            min(90f, (perimeter * percent - (innerWidth / 2 + diameter * Math.PI.toFloat() / 2 + innerHeight + innerWidth)) / (diameter * Math.PI.toFloat()) * 360)
        bottomBounds.set(
            strokeWidth / 2,
            height - diameter - strokeWidth / 2,
            diameter + strokeWidth / 2,
            height - strokeWidth / 2
        )
        canvas?.drawArc(bottomBounds, 90f, sweepAngle, false, mPaint)
    }

    /**
     * 绘制底部右下圆角
     */
    fun drawBottomRightArc(canvas: Canvas?, percent: Float = 1f) {
        // After measuring, height minus diameter equals innerHeight, so the offset is the length
        // up to the end of the right edge. The sweep starts at 0 degrees, the right side of the
        // oval.
        val sweepAngle =
            min(90f, (perimeter * percent - (innerWidth / 2 + diameter * Math.PI.toFloat() / 4 + height - diameter)) / (diameter * Math.PI.toFloat()) * 360)
        rightBounds.set(
            width - diameter - strokeWidth / 2,
            height - diameter - strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2
        )
        canvas?.drawArc(rightBounds, 0f, sweepAngle, false, mPaint)
    }

    /**
     * 绘制底部线条
     */
    fun drawBottomLine(canvas: Canvas?, percent: Float = 1f) {
        // The bottom line runs right to left, so the covered length is subtracted from the right
        // end and the stop is held at the start of the left corner.
        val stopX =
            width - mRadius - strokeWidth / 2 - (perimeter * percent - (innerWidth / 2 + diameter * Math.PI.toFloat() / 2 + innerHeight))
        canvas?.drawLine(
            width - mRadius - strokeWidth / 2f,
            height - strokeWidth / 2,
            max(mRadius + strokeWidth / 2, stopX),
            height - strokeWidth / 2,
            mPaint
        )
    }

    /**
     * 绘制左侧线条
     */
    fun drawLeftLine(canvas: Canvas?, percent: Float = 1f) {
        // Length past the bottom left corner moves the end upward from height minus radius, held
        // at the start of the top corner.
        val sweepY =
            perimeter * percent - (innerWidth / 2 + diameter * Math.PI.toFloat() * 0.75f + innerHeight + innerWidth)
        canvas?.drawLine(
            strokeWidth / 2,
            height - mRadius,
            strokeWidth / 2,
            max(mRadius + strokeWidth / 2, height - mRadius - sweepY),
            mPaint
        )
    }

    /**
     * 绘制左侧上边圆角
     */
    fun drawTopLeftArc(canvas: Canvas?, percent: Float = 1f) {
        // 180 degrees is the left side of the oval, and a clockwise sweep of 90 reaches the top.
        val sweepAngle =
            (perimeter * percent - (innerWidth / 2 + 0.75f * (diameter * Math.PI.toFloat()) + 2 * innerHeight + innerWidth)) / (diameter * Math.PI.toFloat()) * 360
        leftBounds.set(
            strokeWidth / 2,
            strokeWidth / 2,
            strokeWidth / 2 + diameter,
            diameter + strokeWidth / 2
        )
        canvas?.drawArc(leftBounds, 180f, min(90f, sweepAngle), false, mPaint)
    }

    /**
     * 绘制左侧顶部右边线条
     */
    fun drawTopLeftLine(canvas: Canvas?, percent: Float = 1f) {
        // Length past the top left corner grows rightward from the radius. A full fraction ends at
        // the horizontal center, which closes the loop where drawing began.
        val sweepX =
            perimeter * percent - (innerWidth / 2 + diameter * Math.PI.toFloat() + 2 * innerHeight + innerWidth)
        val stopX = mRadius + sweepX
        canvas?.drawLine(
            mRadius + strokeWidth / 2,
            strokeWidth / 2,
            if (percent >= 1f) width / 2f else stopX,
            strokeWidth / 2,
            mPaint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves touch events unconsumed, so they pass on to the parent.
        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Inset by half the stroke so the round rect stroke is not clipped at the view edges.
        bounds.set(
            strokeWidth / 2,
            strokeWidth / 2,
            w - strokeWidth / 2,
            h - strokeWidth / 2
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken from the measured size so that the thresholds in onDraw and every helper share one
        // geometry.
        innerWidth = measuredWidth - diameter
        innerHeight = measuredHeight - diameter
        perimeter = 2 * innerWidth + 2 * innerHeight + diameter * Math.PI.toFloat()
    }
}
