/*
 * A ViewPager2 page transformer that shrinks pages as they move away from the centre, down to
 * minScale. Each page's pivot shifts toward the centre page, so neighbouring pages stay close to
 * it. Elevation keeps the centre page drawn on top.
 */
package io.common.widget.viewpager2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScaleInTransformer : ViewPager2.PageTransformer {
    //最小的缩放
    private val minScale = 0.85f

    override fun transformPage(view: View, position: Float) {
        // Farther pages get lower elevation, so the page at position 0 draws above its neighbours.
        view.elevation = -abs(position)
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        // Pages beyond one slot to the left stay at minimum scale, pivoting on their right edge.
        if (position < -1) {
            view.scaleX = minScale
            view.scaleY = minScale
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) {
            if (position < 0) {
                // Scale goes linearly from minScale at -1 to 1 at 0; at -0.5 it is 0.5*0.15+0.85 =
                // 0.925, with pivotX at 0.75 of the width.
                val scaleFactor = (1 + position) * (1 - minScale) + minScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f + 0.5f * -position)
            } else {
                // Mirrors the left side: at 0.5 the scale is 0.925 and pivotX is 0.25 of the
                // width, moving to the left edge at 1.
                val scaleFactor = (1 - position) * (1 - minScale) + minScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (0.5f * (1 - position))
            }
        } else {
            view.pivotX = 0f
            view.scaleX = minScale
            view.scaleY = minScale
        }
    }
}
