/*
 * Image view whose shape logic sits in one helper. Measuring goes through the helper's spec
 * rewriting, and size, attach and detach events are reported to it. Drawing clips the image to the
 * helper's shape, then paints the helper's layer over it, outside the clip.
 */
package io.common.widget.shape.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import app.ids.widget.shape.CornerSize
import app.ids.widget.shape.helper.ShapeHelper

/**
 * A AppCompatImageView whose background, stroke, corner sizes and measuring rules all live in
 * ShapeHelper. It is open for subclassing. The properties and setters here hold no state of their
 * own; each one only forwards to the helper.
 */
open class ShapedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * The helper gets this view and the XML attributes; attrs are handed over only here, at
     * construction, so later changes have to go through the setters below.
     */
    private val shapeHelper = ShapeHelper(
        this,
        context,
        attrs
    )

    /**
     * The content is clipped to the shape; the helper's stroke is drawn on top of it.
     */
    override fun onDraw(canvas: Canvas) {
        // save returns the depth before the clip, so restoreToCount drops the clip along with any
        // saves the helper left open.
        val count = canvas.save()
        shapeHelper.clip(canvas)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
        // Runs after the restore, so the helper's drawing is not cut by the clip and lies over the
        // drawn image.
        shapeHelper.onDispatchDraw(canvas)
    }

    /**
     * The drawable comes from the helper, not from View.getBackground(), and may be null.
     */
    fun getBackgroundDrawable(): Drawable? {
        return shapeHelper.getBackgroundDrawable()
    }

    var backgroundDrawableOrientation: GradientDrawable.Orientation
        get() = shapeHelper.getBackgroundDrawableOrientation()
        set(backgroundDrawableOrientation) {
            shapeHelper.setBackgroundDrawableOrientation(backgroundDrawableOrientation)
        }

    /**
     * No requestLayout is called here for this or matchWidthPercent; any re-measure is left to the
     * helper.
     */
    var dimensionRatio: String
        get() = shapeHelper.getDimensionRatio()
        set(dimensionRatio) {
            shapeHelper.setDimensionRatio(dimensionRatio)
        }

    var matchWidthPercent: Float
        get() = shapeHelper.getMatchWidthPercent()
        set(matchWidthPercent) {
            shapeHelper.setMatchWidthPercent(matchWidthPercent)
        }

    /**
     * A packed ARGB colour int, unlike setStrokeColorResource, which takes a colour resource id.
     */
    var strokeColor: Int
        get() = shapeHelper.getStrokeColor()
        set(colorInt) {
            shapeHelper.setStrokeColor(colorInt)
        }

    var strokeWidth: Float
        get() = shapeHelper.getStrokeWidth()
        set(@Dimension strokeWidth) {
            shapeHelper.setStrokeWidth(strokeWidth)
        }

    /**
     * The helper hears of attach after super and of detach before super, so the view is attached
     * both times.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shapeHelper.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        shapeHelper.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    /**
     * The helper returns the width spec at index 0 and the height spec at index 1, and these
     * replace the incoming specs; super then measures and sets the size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAndHeight = shapeHelper.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthAndHeight[0], widthAndHeight[1])
    }

    /**
     * Super first, then the helper. On the first layout the old sizes are 0, for example 0x0 to
     * 120x80.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        shapeHelper.onSizeChanged(width, height, oldWidth, oldHeight)
    }

    /**
     * Each corner setter comes as a Float and CornerSize pair, both passed unchanged to the helper
     * method of the same name.
     */
    fun setAllCornerSizes(cornerSize: Float) {
        shapeHelper.setAllCornerSizes(cornerSize)
    }

    fun setAllCornerSizes(cornerSize: CornerSize) {
        shapeHelper.setAllCornerSizes(cornerSize)
    }

    fun setBottomLeftCornerSize(cornerSize: Float) {
        shapeHelper.setBottomLeftCornerSize(cornerSize)
    }

    fun setBottomLeftCornerSize(cornerSize: CornerSize) {
        shapeHelper.setBottomLeftCornerSize(cornerSize)
    }

    fun setBottomRightCornerSize(cornerSize: Float) {
        shapeHelper.setBottomRightCornerSize(cornerSize)
    }

    fun setBottomRightCornerSize(cornerSize: CornerSize) {
        shapeHelper.setBottomRightCornerSize(cornerSize)
    }

    fun setSideLengthEquals(sideLengthEquals: Boolean) {
        shapeHelper.setSideLengthEquals(sideLengthEquals)
    }

    fun setStrokeColorResource(@ColorRes strokeColorResourceId: Int) {
        shapeHelper.setStrokeColorResource(strokeColorResourceId)
    }

    fun setStrokeWidthResource(@DimenRes strokeWidthResourceId: Int) {
        shapeHelper.setStrokeWidthResource(strokeWidthResourceId)
    }

    fun setTopLeftCornerSize(cornerSize: Float) {
        shapeHelper.setTopLeftCornerSize(cornerSize)
    }

    fun setTopLeftCornerSize(cornerSize: CornerSize) {
        shapeHelper.setTopLeftCornerSize(cornerSize)
    }

    fun setTopRightCornerSize(cornerSize: Float) {
        shapeHelper.setTopRightCornerSize(cornerSize)
    }

    fun setTopRightCornerSize(cornerSize: CornerSize) {
        shapeHelper.setTopRightCornerSize(cornerSize)
    }

}
