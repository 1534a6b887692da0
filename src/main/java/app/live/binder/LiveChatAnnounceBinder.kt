/*
 * Inflates the announcement row for the live chat list. convert only flushes pending data-binding
 * work and passes nothing from the announcement model into the binding, so the row shows what the
 * layout itself defines.
 */
package app.live.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemLiveChatAnnounceBinding
import com.syravel.chat.model.ui.live.LiveChatAnnounceUIModel

class LiveChatAnnounceBinder : QuickDataBindingItemBinder<LiveChatAnnounceUIModel, ItemLiveChatAnnounceBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemLiveChatAnnounceBinding>, data: LiveChatAnnounceUIModel) {
        holder.dataBinding.run {
            executePendingBindings()
        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemLiveChatAnnounceBinding {
        return ItemLiveChatAnnounceBinding.inflate(layoutInflater, parent, false)
    }

}
