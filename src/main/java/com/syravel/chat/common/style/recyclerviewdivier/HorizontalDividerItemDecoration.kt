/*
 * getItemOffsets reserves height pixels below each row except the last, and onDraw paints a
 * rectangle into that gap under each visible child, using the same position test. The Builder
 * starts at colour 0 and height 0, and a height of 0 gives no gap and no drawing.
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
 * A horizontal line of one colour and height under every row of a vertical list but the last,
 * built through [Builder].
 */
class HorizontalDividerItemDecoration private constructor(
    @ColorInt color: Int,
    private val height: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With itemCount 5, rows 0 to 3 get the gap and row 4 does not; for an empty list the
        // limit is -1, so no row qualifies.
        if (position < 0 || position >= state.itemCount - 1) return
        outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (height <= 0) return
        // The line spans the list's width inside its horizontal padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position < 0 || position >= state.itemCount - 1) continue
            // Adding the bottom margin and translationY places the line right under the child as
            // it is laid out, even while the child moves.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }

    class Builder(private val context: Context) {
        @ColorInt
        private var color = 0
        private var height = 0

        fun color(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        /** Line height from a dimension resource. */
        fun size(@DimenRes sizeRes: Int): Builder {
            height = context.resources.getDimensionPixelSize(sizeRes)
            return this
        }

        fun build(): HorizontalDividerItemDecoration = HorizontalDividerItemDecoration(color, height)
    }
}
