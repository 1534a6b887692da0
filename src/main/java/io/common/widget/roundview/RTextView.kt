/*
 * Text view that hands corner rounding and measuring to RoundHelper, which is built from the XML
 * attributes. Measure specs pass through the helper first. After each layout, an adaptive-corner
 * helper is given a radius from the new height.
 */
package io.common.widget.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ids.widget.round.helper.RoundHelper

/**
 * 自适应圆角AppCompatTextView
 */
open class RTextView @JvmOverloads
/**
 * The default style attribute keeps the platform text view appearance when no style is given.
 */
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    val helper = RoundHelper<RTextView>(context, this, attrs)

    // With adaptive corners the radius is half the height, giving round ends.
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (helper.isAdaptiveCorner())
            helper.setCornerRadius(height / 2f)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAndHeight = helper.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        // The text is measured against the helper's returned specs, not the ones the parent
        // passed.
        super.onMeasure(widthAndHeight[0], widthAndHeight[1])
    }
}
