/*
 * Draws a filled divider after each item of a linear list. getItemOffsets reserves dividerSize
 * pixels below or to the right of every item, the last one included. onDraw then paints a
 * rectangle in that reserved gap for each attached child, using one shared paint.
 */
package io.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A solid divider of the given size and colour between the items of a list.
 * orientation: LinearLayoutManager.VERTICAL (1) puts it below each item, HORIZONTAL (0) to the right.
 */
class RecycleViewDivider(
    context: Context,
    private val orientation: Int,
    private val dividerSize: Int,
    color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Built once from the colour argument and reused for every rectangle, so no Paint is allocated
     * while drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation value other than VERTICAL is handled as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children currently attached are visited, so the cost follows the visible items, not
        // the adapter size.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin and spans the list width inside its
                // paddings. For example, child bottom 100, margin 8 and size 2 fill rows 108 to
                // 110.
                val top = child.bottom + params.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (top + dividerSize).toFloat(), paint)
            } else {
                // Starts right of the child's right margin and spans the list height inside its
                // top and bottom paddings.
                val left = child.right + params.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(),
                    (left + dividerSize).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
