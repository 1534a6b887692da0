/*
 * A FrameLayout whose rounded corners are handled by RoundHelper. Measure specs pass through the
 * helper before FrameLayout measures. After each layout, if adaptive corners are enabled, the
 * radius is reset to half the height.
 */
package io.common.widget.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ids.widget.round.helper.RoundHelper

/**
 * 自适应圆角FrameLayout
 */
class RFrameLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {



    val helper = RoundHelper<RFrameLayout>(context, this, attrs)

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (helper.isAdaptiveCorner())
            // A height of 40 gives radius 20, making fully round ends. This is recomputed on every
            // layout, so it follows height changes.
            helper.setCornerRadius(height / 2f)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAndHeight = helper.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthAndHeight[0], widthAndHeight[1])
    }
}
