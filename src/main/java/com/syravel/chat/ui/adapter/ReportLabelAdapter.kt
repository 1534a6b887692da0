/*
 * Lists report reasons with a check mark on checked labels. Check state comes from the item, so
 * toggling it means changing the model and refreshing the row.
 */
package com.syravel.chat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.ui.live.LabelUIModel

class ReportLabelAdapter : BaseQuickAdapter<LabelUIModel, BaseViewHolder>(R.layout.item_report_label) {
    override fun convert(holder: BaseViewHolder, item: LabelUIModel) {
        holder.setText(R.id.tv_label, item.label)
        holder.setVisible(R.id.iv_check, item.check)
    }
}
