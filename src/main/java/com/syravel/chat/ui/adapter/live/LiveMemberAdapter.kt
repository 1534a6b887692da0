/*
 * Binds each live-member row's layout to its LiveMemberUIModel.
 */
package com.syravel.chat.ui.adapter.live

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ItemLiveMemberBinding
import com.syravel.chat.model.ui.live.LiveMemberUIModel

class LiveMemberAdapter : BaseQuickAdapter<LiveMemberUIModel, BaseDataBindingHolder<ItemLiveMemberBinding>>
    (R.layout.item_live_member) {
    override fun convert(holder: BaseDataBindingHolder<ItemLiveMemberBinding>, item: LiveMemberUIModel) {
        holder.dataBinding?.let {
            it.setMember(item)
            // Applies the binding now instead of on the next frame, so a recycled row never shows
            // the previous member.
            it.executePendingBindings()
        }
    }
}
