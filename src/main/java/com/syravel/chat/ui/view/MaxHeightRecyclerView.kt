package com.syravel.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose height stops growing at maxHeight (android:maxHeight in a layout, in pixels;
 * 0 means no limit) and scrolls its rows beyond that.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight))
        maxHeight = a.getDimensionPixelSize(0, 0)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var spec = heightSpec
        if (maxHeight > 0) {
            val size = View.MeasureSpec.getSize(heightSpec)
            val mode = View.MeasureSpec.getMode(heightSpec)
            spec = if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            } else {
                heightSpec
            }
        }
        super.onMeasure(widthSpec, spec)
    }
}
