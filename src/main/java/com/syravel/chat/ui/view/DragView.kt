package com.syravel.chat.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.hypot

/**
 * The hold-to-record button: it follows the finger while held and springs back on release.
 * The drag listener hears press, release, and whether the finger is within (visible) or beyond
 * (invisible) the given distance of where it went down; the bounds listener hears the button's
 * centre enter or leave the rect given by setDragBounds (the delete target).
 */
class DragView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    interface DragListener {
        fun onDragStart()
        fun onDragMoveVisible()
        fun onDragMoveInvisible()
        fun onDragEnd()
    }

    interface DragBoundsListener {
        fun onDragToDelete()
        fun onDragBackToNormal()
    }

    private var dragListener: DragListener? = null
    private var boundsListener: DragBoundsListener? = null
    private var distance = 0f
    private val bounds = Rect()
    private var downX = 0f
    private var downY = 0f
    private var beyond = false
    private var inBounds = false

    fun setDragListener(distance: Float, listener: DragListener?) {
        this.distance = distance * resources.displayMetrics.density
        this.dragListener = listener
    }

    fun setDragViewMoveToViewStatusListener(listener: DragBoundsListener?) {
        this.boundsListener = listener
    }

    fun setDragBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                beyond = false
                inBounds = false
                parent?.requestDisallowInterceptTouchEvent(true)
                dragListener?.onDragStart()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                translationX = dx
                translationY = dy
                val far = hypot(dx, dy) > distance
                if (far != beyond) {
                    beyond = far
                    if (far) dragListener?.onDragMoveInvisible() else dragListener?.onDragMoveVisible()
                }
                val cx = (left + translationX + width / 2f).toInt()
                val cy = (top + translationY + height / 2f).toInt()
                val inside = !bounds.isEmpty && bounds.contains(cx, cy)
                if (inside != inBounds) {
                    inBounds = inside
                    if (inside) boundsListener?.onDragToDelete() else boundsListener?.onDragBackToNormal()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                translationX = 0f
                translationY = 0f
                parent?.requestDisallowInterceptTouchEvent(false)
                dragListener?.onDragEnd()
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
