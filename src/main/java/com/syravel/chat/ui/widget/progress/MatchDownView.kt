/*
 * Fills a fixed-size gauge bitmap from top to bottom as progress rises. The filled image sits
 * centred inside the empty frame image, and a rectangle whose bottom follows progress bounds the
 * filled part, with the frame drawn over it. An ObjectAnimator drives progress through the
 * "progress" setter, from 0 up to the filled bitmap's height. setMax sets the animator's length in
 * seconds and restarts it, first rewinding with a short reverse animation if progress is above 5.
 * Saved state keeps max, progress and whether the animator was running, so a restored view resumes
 * filling from the saved progress.
 */
package com.syravel.chat.ui.widget.progress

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
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.Keep
import com.syravel.chat.R
import lib.progress.ProgressContract

class MatchDownView : View, ProgressContract {
    /**
     * The empty frame's size sets the view's size and the drawing area.
     */
    private   val totalW by lazy { emptyBitmap.width.toFloat() }
    private   val totalH by lazy { emptyBitmap.height.toFloat() }
    private   val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private   val bitmap by lazy { BitmapFactory.decodeResource(context.resources, R.mipmap.finish_jzqd) }
    private   val emptyBitmap by lazy {
        BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.unfinish_jzqd
        )
    }
    /**
     * Centres the filled bitmap inside the frame; for example, a 200-pixel frame and a 160-pixel
     * fill give an offset of 20.
     */
    private  val verticalOffset by lazy { (totalH - bitmap.height) / 2f }
    private   val horizontalOffset by lazy { (totalW - bitmap.width) / 2f }
    /**
     * Top and bottom start equal, so the rectangle has no height until onDraw moves its bottom.
     * Because this field is not lazy, both bitmaps are decoded when the view is built.
     */
    private   val clipRect = RectF(horizontalOffset, verticalOffset, horizontalOffset + bitmap.width, verticalOffset)
    private   val xfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    /**
     * "progress" resolves to setProgress by reflection. The 29-second duration holds until setMax
     * or a restore changes it.
     */
    private   val mAnimator by lazy {
        ObjectAnimator.ofInt(
            this@MatchDownView,
            "progress",
            0,
            bitmap.height
        ).apply {
            duration = 29 * 1000L
            interpolator = LinearInterpolator()
        }
    }
    var resetAnimator:ObjectAnimator?=null;
    constructor(context: Context) : super(context)



    /**
     * Duration in seconds; 0 means setMax has not been called.
     */
    private var max = 0
    fun startMatchAnimation(){
        // Restarting always begins again from 0, whatever progress was reached.
        if(mAnimator.isStarted){
            mAnimator.cancel();
        }
        mAnimator.setIntValues(0,bitmap.height);
        mAnimator.start();
    }

    fun cancelMatchAnimation(){
        // Stops both the rewind and the fill animation.
        resetAnimator?.removeAllUpdateListeners();
        resetAnimator?.cancel();
        mAnimator.removeAllUpdateListeners();
        mAnimator.cancel();
    }

    /**
     * Measured in pixels of the filled bitmap's height, from 0 up to that height.
     */
    private var progress = 0


    fun getMax(): Int {
        return max
    }

    fun getProgress(): Int {
        return progress
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelMatchAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w=totalW
        val h=totalH
        // The filled bitmap is masked by the progress rectangle, then the empty frame is drawn on top.
        paint.apply {
            val rectWidth=bitmap.width
            val rectHeight=bitmap.height
            // Moves the rectangle's bottom to progress below the bitmap's top; progress 80 with
            // offset 20 puts it at 100.
            clipRect.bottom=progress+verticalOffset
            // An offscreen layer confines the SRC_IN blend to this view's own drawing.
            val count=canvas.saveLayer(0f,0f,w,h,paint)
            canvas.drawBitmap(bitmap, (w-rectWidth) / 2f, (h-rectHeight) / 2f, null)
            // With SRC_IN, the white rectangle shows only where the layer already holds the filled
            // bitmap's pixels. The mode is cleared before the frame so that the frame draws
            // normally.
            xfermode = this@MatchDownView.xfermode
            color = Color.WHITE

            canvas.drawRect(clipRect, this)
            xfermode = null
            canvas.drawBitmap(emptyBitmap, 0f, 0f, null)
            canvas.restoreToCount(count)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Never consumes touches, so they pass to the views behind.
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's measure specs and always takes the frame bitmap's size.
        setMeasuredDimension(totalW.toInt(),totalH.toInt())
    }


    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState.
        val bundle = state as (Bundle);
        val parcelable=bundle.getParcelable<Parcelable>("super_data")
        this.max=bundle.getInt("max")
        this.progress=bundle.getInt("progress")
        // Resumes from the saved progress. The duration becomes max seconds only when max is
        // positive; otherwise the current duration stays.
        if(bundle.getBoolean("isAnimatorStart")){
            mAnimator.setIntValues(progress,bitmap.height);
            if(max > 0){
                mAnimator.duration=max * 1000L;
            }
            mAnimator.start();
        }
        super.onRestoreInstanceState(parcelable)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable("super_data", parcelable)
        bundle.putInt("max",max)
        bundle.putInt("progress",progress)
        bundle.putBoolean("isAnimatorStart",mAnimator.isStarted)
        return bundle;
    }

    override fun setMax(max: Int) {
        this.max = max;
        // For example, max 29 gives 29000 ms.
        mAnimator.duration=(max * 1000L).toLong();
        // Above 5 pixels, the gauge first rewinds to 0 over 100 ms. That time comes off the
        // duration, and the fill restarts when the rewind ends.
        if(progress > 5 ){
            resetAnimator?.cancel();
            mAnimator.duration -= 100;
            // cancelMatchAnimation also stops any earlier rewind before the new one is built.
            cancelMatchAnimation();
            resetAnimator = ObjectAnimator.ofInt(this,"progress",progress,0)?.apply {
                duration = 100;
                addListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        startMatchAnimation();
                    }
                })
                start();
            }
        }else{
            resetAnimator?.cancel();
            startMatchAnimation()
        }
    }

    @Keep
    override fun setProgress(progress: Int) {
        // An unchanged value skips the redraw.
        if(this.progress==progress){
            return
        }
        this.progress=progress
        invalidate()
    }
}
