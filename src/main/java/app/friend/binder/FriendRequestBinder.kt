/*
 * Binds one pending friend-request row. The model goes into the data binding, and the reject and
 * agree taps are not handled here: both go to the adapter's shared item-click listener, which must
 * tell them apart by the clicked view.
 */
package app.friend.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemFriendRequestBinding
import com.syravel.chat.model.ui.friend.FriendRequestUIModel

class FriendRequestBinder : QuickDataBindingItemBinder<FriendRequestUIModel, ItemFriendRequestBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemFriendRequestBinding>, data: FriendRequestUIModel) {
        holder.dataBinding.run {
            setFriendRequest(data)

            rejectButton.setOnClickListener {
                // The position is read when the tap happens, not at bind time, so it follows later
                // moves in the list. With no listener set, the tap does nothing.
                adapter.getOnItemClickListener()?.onItemClick(adapter, it, holder.adapterPosition)
            }

            agreeButton.setOnClickListener {
                adapter.getOnItemClickListener()?.onItemClick(adapter, it, holder.adapterPosition)
            }

            executePendingBindings()
        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemFriendRequestBinding {
        return ItemFriendRequestBinding.inflate(layoutInflater, parent, false)
    }

}
