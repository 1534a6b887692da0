/*
 * Adapter that shows each CharSequence in a row whose item view is itself a TextView.
 */
package io.common.dialog

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BottomSheetTextAdapter protected constructor() : BaseQuickAdapter<CharSequence, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: CharSequence) {
        // Casts the whole item view, so a row layout that is not a TextView throws
        // ClassCastException.
        val textView = holder.itemView as TextView
        textView.text = item
    }
}
