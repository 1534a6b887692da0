/*
 * Data-binding adapter for Gift rows. Each row gets its gift bound to the layout, and blackText
 * switches the count text to the main text color. A DiffUtil callback lets list updates be worked
 * out item by item.
 */
package com.syravel.chat.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogGiftAdapterBinding
import com.syravel.chat.model.bean.Gift
import com.blankj.utilcode.util.ColorUtils
import io.common.base.BaseRecyclerViewAdapter

class GiftAdapterV2(data: MutableList<Gift>? = null, private val blackText: Boolean = false) :
    BaseRecyclerViewAdapter<Gift, DialogGiftAdapterBinding>(R.layout.dialog_gift_adapter, data) {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<Gift>() {
            // Identity is the gift id, so entries with the same id count as the same row even when
            // other fields differ.
            override fun areItemsTheSame(oldItem: Gift, newItem: Gift): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Gift, newItem: Gift): Boolean {
                // A row is reported as changed only when num, thumbnailUrl or money differs;
                // changes to any other Gift field go unnoticed.
                return oldItem.num == newItem.num && oldItem.thumbnailUrl == newItem.thumbnailUrl && oldItem.money == newItem.money
            }
        })
    }

    override fun convert(holder: BaseDataBindingHolder<DialogGiftAdapterBinding>, item: Gift) {
        // If dataBinding is null, the row is left unbound.
        holder.dataBinding?.let {
            it.setGift(item)
            if (blackText) {
                it.countText.setTextColor(ColorUtils.getColor(R.color.main_text_color))
            }
        }
    }
}
