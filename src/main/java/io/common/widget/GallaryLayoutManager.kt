/*
 * A LinearLayoutManager that shrinks children as they move away from a reference offset along the
 * scroll axis. After each completed layout, and before each scroll step, it maps every child's
 * leading edge (top or left) to a ratio clamped to -1..1. It then gives the child a uniform scale
 * of 1 - scaleFactor·|ratio| around its centre. scaleFactor is derived once from spaceRatio on the
 * first completed layout.
 */
package io.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GallaryLayoutManager(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
): LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * A value of 0 means the factor has not been computed yet; onLayoutCompleted fills it in.
     */
    private var scaleFactor: Float = 0f
    private  var spaceRatio: Float = 4f / 60


    fun scaleChildren(min: Float, max: Float) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
                val position =
                    if (orientation == VERTICAL) child.top
                    else child.left
                // With width 600 and spaceRatio 4/60, min = 80 and range = 440. A child whose left
                // edge is at 300 gets p = 220 / 440 = 0.5.
                val p = Math.min(1f, Math.max(-1f, (position - min) / max))
                // Both branches compute 1 - scaleFactor·|p|. With scaleFactor ≈ 0.182, p = 0.5
                // gives ≈ 0.909, and p = ±1 gives ≈ 0.818.
                if (p > 0f) {
                    var s = 1 - scaleFactor * p
                    scaleView(child, s)
                } else {
                    var s = scaleFactor * p + 1
                    scaleView(child, s)
                }
            }
        }
    }


    fun scaleHorizontal() {
        val min = 2f * width * spaceRatio
        val range = width * (1 - 4f * spaceRatio)
        scaleChildren(min, range)
    }


    fun scaleVertical() {
        val min = 2f * height * spaceRatio
        val range = height * (1 - 4f * spaceRatio)
        scaleChildren(min, range)
    }


    fun updateScale() {
        when (orientation) {
            HORIZONTAL -> scaleHorizontal()
            VERTICAL -> scaleVertical()
        }
    }

    /**
     * @param child View что обрабатываем
     * @param scale Float скалируем везде одинаковое значение
     */
    fun scaleView(child: View, scale: Float) {
        // Pivoting on the centre keeps a shrunken child centred in its own slot.
        child.pivotX = child.width / 2f
        child.pivotY = child.height / 2f
        child.scaleX = scale
        child.scaleY = scale
    }


    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // The factor is set only while it is still 0. With spaceRatio 4/60 it becomes (8/60) /
        // (44/60) = 8/44 ≈ 0.182.
        if (0f == this.scaleFactor) this.scaleFactor = 2 * this.spaceRatio / (1 - 4 * this.spaceRatio)
        updateScale()
    }


    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State?
    ): Int {
        // Scaling runs before super applies dx, so it uses child positions from before this step.
        scaleHorizontal()
        return super.scrollHorizontallyBy(dx, recycler, state)
    }


    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // As with horizontal scrolling, the scale reflects positions from before dy is applied.
        scaleVertical()
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
