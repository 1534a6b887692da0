/*
 * Plain view that hands corner rounding and measuring to RoundHelper, which is built from the XML
 * attributes. The helper rewrites the measure specs. After each layout, the radius follows the
 * height when adaptive corners are on.
 */
package io.common.widget.roundview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ids.widget.round.helper.RoundHelper

/**
 * 自适应圆角View
 */
class RView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    val helper = RoundHelper<RView>(context, this, attrs)

    // With adaptive corners the radius becomes half the height after every layout, giving round
    // ends; a 40 px tall view gets 20 px.
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (helper.isAdaptiveCorner())
            helper.setCornerRadius(height / 2f)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAndHeight = helper.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthAndHeight[0], widthAndHeight[1])
    }
}
