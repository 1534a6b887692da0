/*
 * Shows live rooms. A debounced tap anywhere on the row opens LiveActivity for that room, using
 * the fixed route string and the roomId of the model bound when the listener was set.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.click.ClickDebounceUtils
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemRoomBinding
import com.syravel.chat.model.ui.live.LiveUIModel
import com.syravel.chat.module.room.LiveActivity

class RoomItemBinder : QuickDataBindingItemBinder<LiveUIModel, ItemRoomBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemRoomBinding>, data: LiveUIModel) {
        val binding = holder.dataBinding
        binding.setRoom(data)
        try {
            // The listener is set on the whole itemView, not a child view, so any part of the row
            // starts navigation.
            ClickDebounceUtils.setDebouncedClickListener(holder.itemView, 1000) {
                // The context is taken from the tapped view, so navigation starts from whatever
                // context the row was inflated in.
                LiveActivity.navigateToRoom(it.context, "/live/LiveActivity", data.roomId)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        binding.executePendingBindings()
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRoomBinding {
        return ItemRoomBinding.inflate(layoutInflater, parent, false)
    }

}
