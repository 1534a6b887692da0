/*
 * Draws a heart whose fill empties from top to bottom over a set number of seconds. The filled
 * bitmap is drawn into an offscreen layer, a rectangle from its top down to the current progress
 * is cleared with DST_OUT, and the hollow outline is drawn on top. An ObjectAnimator drives
 * "progress" from 0 to the filled bitmap's height through setProgress, which redraws the view.
 * setMax changes the duration and restarts the animation, first rewinding briefly if progress had
 * passed 5. Progress, max and running state are saved and restored with the instance state.
 */
package com.syravel.chat.ui.view.progressbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import com.syravel.chat.R

class HeartLoadingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Both dimensions come from the hollow bitmap, which also fixes the measured size in
     * onMeasure.
     */
    private val totalWidth by lazy { emptyBitmap.width.toFloat() }
    private val totalHeight by lazy { emptyBitmap.height.toFloat() }

    // 进度
    private var progress: Int = 0
    /**
     * Left, right and top are set once in init; onDraw moves only the bottom edge.
     */
    private lateinit var progressRect: RectF

    // 最大显示时间 单位：秒
    private var max = 60

    // 画笔
    private val paint by lazy { Paint() }

    // 实心位图
    private val bitmap by lazy {
        BitmapFactory.decodeResource(
            resources,
            R.drawable.heart_fill
        )
    }

    // 空心位图
    private val emptyBitmap by lazy {
        BitmapFactory.decodeResource(
            resources,
            R.drawable.heart_empty
        )
    }

    // 垂直方向上的偏移量
    private val verticalOffset by lazy { (totalHeight - bitmap.height) / 2 }

    // 水平方向上的偏移量
    private val horizontalOffset by lazy { (totalWidth - bitmap.width) / 2 }

    // 混合模式 DST_OUT：清除已有图像中与新绘制区域重叠的像素
    private val xfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }

    // 进度属性动画
    private val animator by lazy {
        // Animates by calling setProgress through reflection, which is why that setter carries
        // @Keep. The end value equals the filled height, so full progress clears the whole fill.
        val animator = ObjectAnimator.ofInt(this, "progress", 0, bitmap.height)
        animator.interpolator = LinearInterpolator()
        // With the default max of 60, a run lasts 60000 ms.
        animator.duration = max * 1000L

        animator
    }

    /**
     * Holds the rewind animator created in setMax so later calls can cancel it.
     */
    private var pendingAnimator: ObjectAnimator? = null

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.isDither = true
        paint.isFilterBitmap = true
        // Reading bitmap and the offsets here forces both lazy decodes during construction.
        progressRect = RectF(
            horizontalOffset, verticalOffset,
            horizontalOffset + bitmap.width,
            totalHeight - verticalOffset
        )
    }

    fun startAnimation() {
        // Cancelling first makes a repeated call begin a fresh run from 0.
        if (animator.isStarted) {
            animator.cancel()
        }
        animator.setIntValues(0, bitmap.height)
        animator.start()
    }

    fun stopAnimation() {
        pendingAnimator?.removeAllUpdateListeners()
        pendingAnimator?.cancel()

        animator.removeAllUpdateListeners()
        animator.cancel()
    }

    fun getMax(): Int {
        return max
    }

    fun getProgress(): Int {
        return progress
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both animators so they no longer update this view after it leaves the window.
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, with verticalOffset 10 and progress 30, the cleared band runs from y 10 to
        // 40.
        progressRect.bottom = progress + verticalOffset

        // The offscreen layer confines DST_OUT to the filled heart rather than clearing what lies
        // beneath on the canvas.
        val saveLayer = canvas.saveLayer(0f, 0f, totalWidth, totalHeight, paint)
        canvas.drawBitmap(bitmap, (totalWidth - bitmap.width) / 2, (totalHeight - bitmap.height) / 2, null)
        paint.xfermode = xfermode
        paint.color = Color.WHITE
        canvas.drawRect(progressRect, paint)

        // Reset before the outline is drawn so it paints normally over the partly cleared fill.
        paint.xfermode = null
        canvas.drawBitmap(emptyBitmap, 0f, 0f, null)
        canvas.restoreToCount(saveLayer)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's constraints; the view always takes the hollow bitmap's size.
        setMeasuredDimension(totalWidth.toInt(), totalHeight.toInt())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        // These keys must match the ones written in onSaveInstanceState.
        val parcelable = bundle.getParcelable<Parcelable>("super_data")
        max = bundle.getInt("max")
        progress = bundle.getInt("progress")
        if (bundle.getBoolean("isAnimatorStart")) {
            // Continues from the saved progress toward the full height rather than starting over.
            animator.setIntValues(progress, bitmap.height)
            animator.start()
        }
        super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superData = super.onSaveInstanceState()
        return Bundle().let {
            it.putParcelable("super_data", superData)
            it.putInt("max", max)
            it.putInt("progress", progress)
            // Recorded so that restore can resume an animation that was running.
            it.putBoolean("isAnimatorStart", animator.isStarted)

            it
        }
    }

    fun setMax(max: Int) {
        this.max = max
        animator.duration = this.max * 1000L

        // Above 5, progress is first animated back to 0 over 100 ms, and the main run restarts
        // when that ends; otherwise it restarts at once.
        if (progress > 5) {
            pendingAnimator?.cancel()

            // 移除所有监听器，先将进度回退到0，再重新开始动画
            animator.duration = animator.duration - 100
            stopAnimation()

            // This local animator shadows the property and runs progress from its current value
            // down to 0.
            val animator = ObjectAnimator.ofInt(this, "progress", progress, 0)
            animator.duration = 100
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    startAnimation()
                }
            })
            animator.start()

            pendingAnimator = animator
        } else {
            pendingAnimator?.cancel()
            startAnimation()
        }
    }

    @Keep
    fun setProgress(progress: Int) {
        // Skipping equal values avoids a redraw when the animator produces the same integer twice.
        if (this.progress == progress) {
            return
        }

        this.progress = progress
        invalidate()
    }
}
