/*
 * Draws a rounded-rectangle outline whose colored stroke grows clockwise from the top center as
 * progress rises toward max. onMeasure derives the straight edge lengths and the total perimeter,
 * onSizeChanged places the outline rectangle half a stroke inside the view, and onDraw turns
 * progress into a fraction of that perimeter. Below full progress, onDraw first strokes the whole
 * outline in white, then checks cumulative thresholds for the nine segments and draws the earlier
 * segments whole and the current one partly through the draw helpers. All segments share one
 * Paint, and onDraw resets its color and width on each frame.
 */
package com.syravel.chat.ui.view.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.dimen.DpUtils

/**
 * Geometry comes from layout, so setProgress and max only trigger a redraw; the length fields
 * below are filled in during measure and size change.
 */
class RoundRectProgressView constructor(context: Context?,attr:AttributeSet?):View(context,attr) {

    /**
     * Changed only through setProgress, which rejects values above max.
     */
    private var progress:Int = 0
    /**
     * Denominator of the drawn fraction; changing it redraws. With max 0 and progress 0 the
     * fraction is NaN, which fails every comparison in onDraw, so only the white outline appears.
     */
    var max:Int = 100
        set(value){
            field = value
            invalidate()
        }
    /**
     * Corner radius; its setter keeps diameter and perimeter in step with the current width and
     * height before redrawing.
     */
    private var radius:Float = DpUtils.dp2px(15f)
        set(value){
            field = value
            diameter = 2 * value
            perimeter =  (2 * (width - diameter)) + (2 * (height - diameter)) + ( Math.PI.toFloat() * diameter)
            invalidate()
        }
    private val roundRect = RectF()
    /**
     * Edges are inset by half of this width because a stroke straddles its path, so a stroke
     * centered on the view edge would be half clipped.
     */
    private var strokeWidth:Float = DpUtils.dp2px(5f)
    /**
     * The four quarter-circle corners together form one circle of circumference PI times this
     * diameter.
     */
    private var diameter = radius * 2
    private val topRightRect = RectF()
    private val bottomRightRect = RectF()
    private val bottomLeftRect = RectF()
    private val topLeftRect = RectF()
    /**
     * Zero until onMeasure runs; onDraw divides cumulative segment lengths by it to get its
     * thresholds.
     */
    private var perimeter = 0f
    /**
     * Created on first use and shared by every segment; its color and width are changed per frame,
     * so each draw helper relies on onDraw having set them.
     */
    private val lazyPaint by lazy {
        Paint().apply {
            strokeWidth = this@RoundRectProgressView.strokeWidth
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }
    /**
     * Length of the top and bottom straight edges between the corners, set in onMeasure.
     */
    private var straightWidth = 0f
    private var straightHeight = 0f

    fun getProgress(): Int {
        return progress
    }

    /**
     * Equal values and values above max are dropped without clamping, and no redraw happens for
     * them.
     */
    fun setProgress(progress:Int){
        if(this.progress == progress){
            return
        }
        if(progress > max){
            return
        }
        this.progress = progress
        invalidate()
    }

    /**
     * Runs from the horizontal center rightward by perimeter times percent, capped at half the top
     * edge; the default 1f draws the whole half.
     */
    fun drawTopCenterLine(canvas:Canvas?, percent:Float = 1f){
        val maxTotalLength = straightWidth / 2
        canvas?.drawLine(width / 2f, strokeWidth / 2f, (width / 2) + kotlin.math.min(maxTotalLength,perimeter * percent),strokeWidth / 2f, lazyPaint)
    }


    /**
     * The segments before this one sum to half the top edge, one full circle of corners, both side
     * edges and the bottom edge. value is the distance travelled past that point, which is added
     * to the radius to find the end x. At percent 1 the line ends at the center, which closes the
     * loop.
     */
    fun drawTopLeftLine(canvas:Canvas?,percent:Float = 1f){
        //上部分左边直线
        val arc = Math.PI.toFloat() * diameter
        val maxTotalLength = straightWidth / 2 + arc + (straightHeight * 2) + straightWidth
        val value = perimeter * percent - maxTotalLength
        canvas?.drawLine(strokeWidth / 2f + radius ,strokeWidth / 2f,
            if(percent >= 1f){
                width / 2f
            }else{
                radius + (value)
            }, strokeWidth / 2f, lazyPaint)
    }

    /**
     * The left edge is travelled bottom to top: the line starts above the bottom-left corner, and
     * its upper end rises by value, clamped by max at the top-left corner.
     */
    fun drawLeftLine(canvas:Canvas?,percent:Float = 1f){
        //左部分
        val arc = Math.PI.toFloat() * diameter
        val maxTotalLength = straightWidth / 2 + (arc * 3 / 4) + straightHeight + straightWidth
        val value = perimeter * percent - maxTotalLength

        canvas?.drawLine(strokeWidth / 2f ,height - radius,strokeWidth / 2f,
            kotlin.math.max(radius+ strokeWidth / 2f, (height - radius) - (value)), lazyPaint )
    }



    /**
     * The sweep is the distance into the corner divided by the full circumference, times 360,
     * capped at 90. Example: diameter 30 gives a circumference near 94.25, so 23.56 px past the
     * top midpoint edge sweeps 90 degrees.
     */
    fun drawTopRightArc(canvas:Canvas?,percent:Float = 1f){
        //上部分右弧角
        val arc = Math.PI.toFloat() * diameter
        val  arcTotalLength = straightWidth / 2
        val value = perimeter * percent - arcTotalLength
        // Start angle -90 is the top of this corner's circle; a positive sweep runs clockwise
        // toward 0, the right side.
        topRightRect.set(width - diameter - strokeWidth / 2,
            strokeWidth / 2, width - strokeWidth / 2, diameter  + strokeWidth / 2)
        canvas?.drawArc(topRightRect, -90f, kotlin.math.min(90f,(value / arc) * 360f), false, lazyPaint)

    }

    /**
     * This is the last corner on the path, after three corners, both sides, the bottom edge and
     * half the top edge; it sweeps from 180, the left side, clockwise up to the top.
     */
    fun drawTopLeftArc(canvas:Canvas?,percent:Float = 1f){
        //上部分左弧角
        val arc = Math.PI.toFloat() * diameter
        val  arcTotalLength = straightWidth / 2 + (arc * 3 / 4) + straightHeight * 2 + straightWidth
        val value = perimeter * percent - arcTotalLength
        topLeftRect.set(strokeWidth / 2,
            strokeWidth / 2, strokeWidth / 2 + diameter, diameter  + strokeWidth / 2)
        canvas?.drawArc(topLeftRect, 180f, kotlin.math.min(90f,(value / arc) * 360f), false, lazyPaint)
    }

    /**
     * This is the third corner, after two corners, the right side and the bottom edge; it sweeps
     * from 90 at the bottom toward 180 on the left.
     */
    fun drawBottomLeftArc(canvas:Canvas?,percent:Float = 1f){
        //左下
        val arc = Math.PI.toFloat() * diameter
        val  arcTotalLength = straightWidth / 2 + arc / 2 + straightHeight + straightWidth
        val value = perimeter * percent - arcTotalLength
        bottomLeftRect.set(strokeWidth / 2,
            height - diameter -strokeWidth / 2, diameter + strokeWidth / 2, height - strokeWidth / 2)
        canvas?.drawArc(bottomLeftRect, 90f, kotlin.math.min(90f,(value / arc) * 360f), false, lazyPaint)
    }

    /**
     * This is the second corner; height minus diameter stands for the right edge here, and the
     * sweep runs from 0 on the right toward 90 at the bottom.
     */
    fun drawBottomRightArc(canvas:Canvas?,percent:Float = 1f){
        //右下
        val arc = Math.PI.toFloat() * diameter
        val  arcTotalLength = straightWidth / 2 + arc / 4 + height - diameter
        val value = perimeter * percent - arcTotalLength
        bottomRightRect.set(width - diameter  - strokeWidth / 2,height  - diameter - strokeWidth / 2,width
            - strokeWidth / 2,height  - strokeWidth / 2)
        canvas?.drawArc(bottomRightRect, 0f, kotlin.math.min(90f,(value / arc) * 360f), false, lazyPaint)
    }

    /**
     * The bottom edge is travelled right to left, so the end x is baseX minus the distance into
     * the segment, clamped by max where the bottom-left corner begins.
     */
    fun drawBottomLine(canvas:Canvas?, percent:Float = 1f){
        val arc = Math.PI.toFloat() * diameter
        val  arcTotalLength = straightWidth / 2 + arc / 2  + straightHeight
        val baseX = width - radius - strokeWidth / 2
        val value =  baseX - (perimeter * percent - arcTotalLength)
        canvas?.drawLine(baseX,height - strokeWidth / 2,kotlin.math.max(radius + strokeWidth / 2, (value)), height - strokeWidth / 2, lazyPaint )
    }

    /**
     * The right edge is travelled downward from the end of the top-right corner; value adds the
     * distance past that corner to the starting y, and min stops it at the bottom corner.
     */
    fun drawRightLine(canvas:Canvas?,percent:Float = 1f){
        val arc = Math.PI.toFloat() * diameter
        val baseY = strokeWidth / 2 + radius
        val value  = baseY + (perimeter * percent - straightWidth / 2 - arc / 4)
        canvas?.drawLine(width - strokeWidth / 2,strokeWidth / 2 + radius,width - strokeWidth / 2,
            kotlin.math.min(height - radius - strokeWidth / 2,value), lazyPaint )
    }

    /**
     * The branches test cumulative fractions of the perimeter in the same clockwise order in which
     * the segments are drawn.
     */
    override fun onDraw(canvas: Canvas) {
        // With max 0 and positive progress this float division gives infinity, which takes the
        // full-outline branch.
        val percent = progress.toFloat() / max
        var percentPerimeter: Float

        // Full circle circumference; each corner adds a quarter of it to the path.
        val arc = (Math.PI * diameter).toFloat()
        // At full progress the outline is drawn in one call instead of nine segments.
        if(percent >= 1f){
            if(canvas != null){
                val paint = lazyPaint
                paint.color = Color.parseColor("#FF3E5D")
                paint.strokeWidth = this.strokeWidth
                canvas.drawRoundRect(roundRect,radius, radius, paint)
            }
            return
        }else{
            // Below full progress, the white outline acts as the track under the colored segments.
            if(canvas != null){
                var paint = lazyPaint
                paint.color = Color.WHITE
                paint.strokeWidth = this.strokeWidth
                canvas.drawRoundRect(roundRect,radius, radius, paint)
            }
        }
        // Reset here because the shared Paint was just set to white for the track.
        lazyPaint.strokeWidth = this.strokeWidth
        lazyPaint.color = Color.parseColor("#FF3E5D")
        // Example: a 200 by 100 view with diameter 30 has straightWidth 170, straightHeight 70 and
        // perimeter about 574.25, so the first segment ends at 85 / 574.25, roughly 0.148.
        percentPerimeter = straightWidth / 2 / perimeter
        if(percent < percentPerimeter){
            //正在绘制上部中间直线
            drawTopCenterLine(canvas,percent)
        }else{
            // Adds a quarter circle: about 108.56 / 574.25, roughly 0.189 in the example, so
            // percent 0.17 draws the top half-line whole and part of the top-right corner.
            percentPerimeter = (arc / 4 + straightWidth / 2) / perimeter
            if(percent< percentPerimeter){
                //正在绘制右上部弧角
                drawTopCenterLine(canvas)
                drawTopRightArc(canvas, percent)
            }else{
                // Adds the right edge, which gives about 0.311 in the example.
                percentPerimeter = (arc / 4 + straightWidth / 2 + straightHeight) / perimeter
                if(percent< percentPerimeter){
                    //绘制右部分
                    drawTopCenterLine(canvas)
                    drawTopRightArc(canvas)
                    drawRightLine(canvas, percent)
                }else{
                    percentPerimeter = (arc / 2 + straightWidth / 2 + straightHeight) / perimeter
                    if(percent< percentPerimeter){
                        //正在绘制右下部弧角
                        drawTopCenterLine(canvas)
                        drawTopRightArc(canvas)
                        drawRightLine(canvas)
                        drawBottomRightArc(canvas, percent)
                    }else {
                        percentPerimeter = (arc / 2 + straightWidth / 2 + straightHeight + straightWidth) / perimeter
                        if (percent< percentPerimeter){
                            //正在绘制下部中间直线
                            drawTopCenterLine(canvas)
                            drawTopRightArc(canvas)
                            drawRightLine(canvas)
                            drawBottomRightArc(canvas)
                            drawBottomLine(canvas, percent)
                        }else{
                            percentPerimeter = (arc * 3 / 4 + straightWidth / 2 + straightHeight + straightWidth) / perimeter
                            if (percent< percentPerimeter){
                                //正在绘制左下部弧角
                                drawTopCenterLine(canvas)
                                drawTopRightArc(canvas)
                                drawRightLine(canvas)
                                drawBottomRightArc(canvas)
                                drawBottomLine(canvas)
                                drawBottomLeftArc(canvas, percent)
                            }else{
                                percentPerimeter = (arc * 3 / 4 + straightWidth / 2 + straightHeight * 2 + straightWidth) / perimeter
                                if (percent< percentPerimeter){
                                    //正在绘制左边
                                    drawTopCenterLine(canvas)
                                    drawTopRightArc(canvas)
                                    drawRightLine(canvas)
                                    drawBottomRightArc(canvas)
                                    drawBottomLine(canvas)
                                    drawBottomLeftArc(canvas)
                                    drawLeftLine(canvas, percent)
                                }else{
                                    percentPerimeter = (straightWidth / 2 + arc + straightHeight * 2 + straightWidth) / perimeter
                                    if (percent< percentPerimeter){
                                        //正在绘制左上部弧角
                                        drawTopCenterLine(canvas)
                                        drawTopRightArc(canvas)
                                        drawRightLine(canvas)
                                        drawBottomRightArc(canvas)
                                        drawBottomLine(canvas)
                                        drawBottomLeftArc(canvas)
                                        drawLeftLine(canvas)
                                        drawTopLeftArc(canvas, percent)
                                    }else{

                                        // This threshold sums to the whole perimeter, so it
                                        // catches what remains below 1; no else is needed because
                                        // percent at or above 1 returned earlier.
                                        percentPerimeter = (arc + straightHeight * 2 + straightWidth * 2) / perimeter
                                        if (percent< percentPerimeter){
                                            //正在绘制上部左边直线
                                            drawTopCenterLine(canvas)
                                            drawTopRightArc(canvas)
                                            drawRightLine(canvas)
                                            drawBottomRightArc(canvas)
                                            drawBottomLine(canvas)
                                            drawBottomLeftArc(canvas)
                                            drawLeftLine(canvas)
                                            drawTopLeftArc(canvas)
                                            drawTopLeftLine(canvas, percent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Straight edges are the measured size minus one corner diameter, and the perimeter is both
     * pairs of edges plus one full circle of corners. straightWidth and straightHeight are set
     * only here, so drawing before measure sees zero lengths.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        straightWidth = measuredWidth - diameter
        straightHeight = measuredHeight - diameter
        perimeter = (straightWidth * 2) + (straightHeight * 2) + ( Math.PI.toFloat() * diameter)
    }

    /**
     * Insetting by half a stroke on each side keeps the stroke drawn by drawRoundRect inside the
     * view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundRect.set(strokeWidth / 2f,
            strokeWidth / 2f,
            w - (strokeWidth / 2f),
            h - (strokeWidth / 2f))
    }

}
