/*
 * Draws three dots that pulse in a staggered loop while the view is visible, redrawing itself
 * every frame. start() records a start timestamp and switches the shared paint to the active
 * color. draw() then derives each dot's scale from the elapsed time and the interpolator, and
 * keeps calling invalidate() while animating is true. stop() clears the timestamp and restores the
 * normal color. Visibility changes drive start and stop. The one paint always carries the color
 * that matches the current animating state, so each color setter only touches the paint when its
 * color is the one in use.
 */
package io.common.widget

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import app.ids.BoolIds
import app.ids.StyleableIds
import app.coroutine.toScreenPixels
import app.util.ColorUtils
import kotlin.math.min

class BallPulseFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs, 0) {


    // { 颜色属性
    private var normalColor: Int = ColorUtils.resolveColor(BoolIds.boolRef)
    private var activeColor: Int = ColorUtils.resolveColor(BoolIds.boolRef)

    // }
    var interpolator: TimeInterpolator =
        AccelerateDecelerateInterpolator()
    //是否在进行动画
    private var animating = false
    /**
     * Gap between neighbouring dots, set in init from toScreenPixels(4). It is also taken out of
     * the space available for the dots' radius.
     */
    private var spacing = 0f
    //动画开始的时间戳
    private var startTime: Long = 0
    //画笔
    var paint: Paint? = null
    /**
     * The paint is created before the color setters run, because the setters write into it.
     */
    init {
        minimumHeight = toScreenPixels(50)
        val array = context.obtainStyledAttributes(attrs, StyleableIds.BallPulseFooter)
        paint = Paint()
        paint?.color = -0x1
        paint?.style = Paint.Style.FILL
        paint?.isAntiAlias = true
        // animating is still false here, so this replaces the paint's initial white.
        // setActiveColor below only stores its color.
        setNormalColor(
            array.getColor(StyleableIds.BallPulseFooter_normalColor, ColorUtils.resolveColor(BoolIds.boolRef))
        )
        setActiveColor(
            array.getColor(StyleableIds.BallPulseFooter_activeColor, ColorUtils.resolveColor(BoolIds.boolRef))
        )
        // Recycled only after both colors have been read from the typed array.
        array.recycle()
        spacing = toScreenPixels(4).toFloat()
    }

    /**
     * Resetting startTime to 0 means the next start() begins the phase cycle from scratch. The
     * function always returns 0.
     */
    fun stop(): Int {
        animating = false
        startTime = 0
        paint?.color = normalColor
        return 0
    }

    fun setActiveColor(@ColorInt color: Int): BallPulseFooter {
        activeColor = color
        if (animating) {
            paint?.color = color
        }
        return this
    }

    fun setNormalColor(@ColorInt color: Int): BallPulseFooter {
        normalColor = color
        if (!animating) {
            paint?.color = color
        }
        return this
    }

    /**
     * The early return keeps the existing startTime, so a repeated call does not restart the dots
     * mid-cycle.
     */
    fun start() {
        if (animating) {
            return
        }
        invalidate()
        animating = true
        startTime = System.currentTimeMillis()
        paint?.color = activeColor
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val width = width
        val height = height
        val min = min(width, height).toFloat()
        // The three diameters fill the shorter side minus two gaps. For example, min 100 and
        // spacing 4 give radius (100 - 8) / 6 ≈ 15.3 and diameter ≈ 30.7.
        val radius: Float = (min - spacing * 2) / 6
        val diameter = radius * 2
        // This is the centre of the first dot. Dot i sits at left + i·(diameter + spacing), so dot
        // 1 lands exactly at width / 2.
        val left = width / 2f - (spacing + diameter)
        val top = height / 2f
        val now = System.currentTimeMillis()

        //三个点
        for (i in 0..2) {
            //保存绘制状态
            canvas.save()
            // Each dot lags by 120 ms times (i + 1) and loops every 750 ms. At 500 ms after start,
            // dot 0 has time 380 and fraction ≈ 0.51, while dot 2 has time 140 and fraction ≈
            // 0.19.
            val time: Long = now - startTime - 120 * (i + 1)
            // Until a dot's delay has passed its fraction is 0, so it is drawn at full size.
            val fraction: Float = if (time > 0) time % 750 / 750f else 0f

            //计算scale
            val scale = interpolator.getInterpolation(fraction)
            //位移
            canvas.translate(left + diameter * i + spacing * i, top)
            // The scale falls from 1 to 0.3 as the interpolated value goes from 0 to 0.5. The else
            // branch raises it from 0.3 back to 1.0 by the value 1, so both branches meet at 0.3.
            if (scale < 0.5) {
                val s = 1 - scale * 2 * 0.7f
                //平移到指定位置后缩放
                canvas.scale(s, s)
            } else {
                val s = scale * 2 * 0.7f - 0.4f
                //平移到指定位置后缩放
                canvas.scale(s, s)
            }
            //绘制圆圈
            paint?.let { canvas.drawCircle(0F, 0F, radius, it) }
            // Undoes this dot's translate and scale so the next dot starts from the untouched
            // canvas.
            canvas.restore()
        }
        // Requesting another draw from inside draw keeps the animation running. Once stop() clears
        // the flag, frames stop being requested.
        if (animating) {
            invalidate()
        }
    }

    /**
     * changedView is ignored, so a visibility change on this view or on an ancestor both start and
     * stop the dots.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == VISIBLE) {
            start()
        } else {
            stop()
        }
    }
}
