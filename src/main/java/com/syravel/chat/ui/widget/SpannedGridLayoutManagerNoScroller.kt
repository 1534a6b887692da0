/*
 * Lays items out like SpannedGridLayoutManager but reports that neither axis can scroll, so the
 * RecyclerView never scrolls its content.
 */
package com.syravel.chat.ui.widget

import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager

class SpannedGridLayoutManagerNoScroller(orientation: SpannedGridLayoutManager.Orientation, spanCount: Int) : SpannedGridLayoutManager(
    orientation,
    spanCount
) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }
}
