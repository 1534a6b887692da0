/*
 * getItemOffsets reserves width pixels to the right of each item that hasDivider accepts. onDraw
 * fills that strip beside each visible child, using the same test and spanning the list's height
 * inside its vertical padding. The Builder starts at colour 0, width 0 and no last divider, and a
 * width of 0 gives no gap and no drawing.
 */
package com.syravel.chat.common.style.recyclerviewdivier

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical line of one colour and width after every item of a horizontal list but the last
 * (after the last too with [Builder.showLastDivider]), built through [Builder].
 */
class VerticalDividerItemDecoration private constructor(
    @ColorInt color: Int,
    private val width: Int,
    private val showLast: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    /**
     * For example, with 4 items positions 0 to 2 pass, and position 3 passes too when showLast is
     * set; a negative position, which RecyclerView gives views with no adapter position, never
     * passes.
     */
    private fun hasDivider(position: Int, itemCount: Int): Boolean =
        position >= 0 && (showLast || position < itemCount - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(parent.getChildAdapterPosition(view), state.itemCount)) return
        outRect.right = width
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (width <= 0) return
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent.getChildAdapterPosition(child), state.itemCount)) continue
            // The right margin and translationX put the line against the child's current right
            // edge, so it follows items that move.
            val left = child.right + (child.layoutParams as RecyclerView.LayoutParams).rightMargin +
                child.translationX.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), (left + width).toFloat(), bottom.toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        @ColorInt
        private var color = 0
        private var width = 0
        private var showLast = false

        fun color(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        /** Line width from a dimension resource. */
        fun sizeResId(@DimenRes sizeRes: Int): Builder {
            // getDimensionPixelSize rounds the resource value to whole pixels.
            width = context.resources.getDimensionPixelSize(sizeRes)
            return this
        }

        /** Also draws the line after the last item. */
        fun showLastDivider(): Builder {
            showLast = true
            return this
        }

        fun build(): VerticalDividerItemDecoration = VerticalDividerItemDecoration(color, width, showLast)
    }
}
