/*
 * Shows members who can receive a gift, each with avatar, seat label and check mark. The adapter
 * keeps a multi-selection of user ids that taps toggle. The selection lives in the adapter rather
 * than in the items, and callers read it through getSelectedUserIds.
 */
package com.syravel.chat.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.ui.live.GiftMemberUIModel
import app.coroutine.loadImageWithPlaceholder

class GiftMemberAdapter : BaseQuickAdapter<GiftMemberUIModel, BaseViewHolder>(R.layout.item_gift_member) {

    /**
     * Keyed by userId.toString(), so every lookup and update must convert the id the same way.
     */
    private val selectedUserIds = HashSet<String>()

    override fun convert(holder: BaseViewHolder, item: GiftMemberUIModel) {
        holder.getView<ImageView>(R.id.iv_head).loadImageWithPlaceholder(item.userHeader)
        holder.setVisible(R.id.iv_check, selectedUserIds.contains(item.userId.toString()))
        // seatId is zero-based, so seat 0 is shown as "No.1".
        holder.setText(R.id.rtv_seat, String.format("No.%s", item.seatId + 1))
        holder.itemView.setOnClickListener {
            // Taps on the user's own row are ignored, so oneself can never be selected.
            if (item.oneself) return@setOnClickListener
            if (selectedUserIds.contains(item.userId.toString())) {
                selectedUserIds.remove(item.userId.toString())
            } else {
                selectedUserIds.add(item.userId.toString())
            }
            // Refreshes the whole list so the tapped row redraws its check mark.
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the live set, not a copy, so any change the caller makes alters the adapter's
     * selection.
     */
    fun getSelectedUserIds(): HashSet<String> = selectedUserIds
}
