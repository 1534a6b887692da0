/*
 * An invisible spacer whose measured height comes from getStatusBarHeight(). It never draws
 * anything and hides itself at construction.
 */
package io.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.coroutine.getStatusBarHeight

class StateBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {}

    /**
     * INVISIBLE rather than GONE keeps the view's space in the layout while nothing is shown.
     */
    init {
        if (visibility == VISIBLE) {
            visibility = INVISIBLE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width =
            MeasureSpec.makeMeasureSpec(0, widthMeasureSpec)
        val height =
            MeasureSpec.makeMeasureSpec(getStatusBarHeight(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
