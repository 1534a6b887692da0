/*
 * A LinearLayout that hands corner rounding to RoundHelper. Measure specs are rewritten by the
 * helper before LinearLayout measures. When adaptive corners are on, each layout sets the radius
 * to half the current height.
 */
package io.common.widget.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ids.widget.round.helper.RoundHelper

/**
 * 自适应圆角LinearLayout
 */
open class RLinearLayout @JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    val helper = RoundHelper<RLinearLayout>(context, this, attrs)

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (helper.isAdaptiveCorner())
            helper.setCornerRadius(height / 2f)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper returns the width spec at index 0 and the height spec at index 1. These
        // replace the incoming specs.
        val widthAndHeight = helper.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthAndHeight[0], widthAndHeight[1])
    }
}
