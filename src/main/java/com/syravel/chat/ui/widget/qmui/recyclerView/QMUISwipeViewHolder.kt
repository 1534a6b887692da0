package com.syravel.chat.ui.widget.qmui.recyclerView

import android.view.View
import app.ui.label.IconLabel
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list-adapter holder (BaseViewHolder: getView/setText) that also carries the swipe actions
 * (IconLabel) its row shows when swiped, in the order they were added.
 */
open class QMUISwipeViewHolder(view: View) : BaseViewHolder(view) {

    val swipeActions: MutableList<IconLabel> = ArrayList()

    fun addSwipeAction(action: IconLabel?) {
        action ?: return
        swipeActions.add(action)
    }

    fun clearActions() {
        swipeActions.clear()
    }

    fun hasAction(): Boolean = swipeActions.isNotEmpty()
}
