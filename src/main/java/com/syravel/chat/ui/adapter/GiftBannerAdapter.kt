/*
 * Pages a gift picker in a banner view. Each page's data is a list of gifts. Binding a page builds
 * a GiftAdapterV2 for that list, attaches it to the page's giftList RecyclerView and forwards item
 * clicks to onGiftClick.
 */
package com.syravel.chat.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syravel.chat.R
import com.syravel.chat.model.bean.Gift
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class GiftBannerAdapter(val onGiftClick: ((Gift) -> Unit)? = null, val blackText: Boolean = false) : BaseBannerAdapter<List<Gift>, GiftBannerAdapter.Holder>() {
    override fun onBind(holder: Holder?, data: List<Gift>?, position: Int, pageSize: Int) {
        // A null holder means nothing is bound for that page.
        holder?.bind(data, position, pageSize)
    }

    override fun createViewHolder(itemView: View, viewType: Int): Holder {
        return Holder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.dialog_gift_banner_adapter

    inner class Holder(itemView: View) : BaseViewHolder<List<Gift>>(itemView) {
        fun bind(list: List<Gift>?, position: Int, pageSize: Int) {
            // A new adapter is built on every bind from a copy of the list, so the page shows a
            // snapshot; a null list is passed on as null.
            val adapter = GiftAdapterV2(list?.toMutableList(), blackText)
            itemView.findViewById<RecyclerView>(R.id.giftList).adapter = adapter
            // onGiftClick is optional; when it is absent, a tap triggers no callback.
            adapter.setItemClickListener { gift, _, _ -> onGiftClick?.invoke(gift) }
        }
    }
}
