/*
 * Radio button that hands corner rounding and measuring to RoundHelper, which is built from the
 * XML attributes. Each measure pass uses the helper's specs. Each layout pass, after the
 * superclass, refreshes the radius when adaptive corners are on.
 */
package io.common.widget.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import app.ids.widget.round.helper.RoundHelper

/**
 * 自适应圆角AppCompatRadioButton
 */
open class RRadioButton @JvmOverloads
/**
 * The default style attribute keeps the platform radio button look when no style is given.
 */
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.radioButtonStyle)
    : AppCompatRadioButton(context, attrs, defStyleAttr) {

    val helper = RoundHelper<RRadioButton>(context, this, attrs)

    // With adaptive corners the radius is half the height, giving round ends.
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (helper.isAdaptiveCorner())
            helper.setCornerRadius(height / 2f)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAndHeight = helper.onMeasure(this, widthMeasureSpec, heightMeasureSpec)
        // The helper's returned width and height specs are measured instead of the parent's
        // originals.
        super.onMeasure(widthAndHeight[0], widthAndHeight[1])
    }
}
