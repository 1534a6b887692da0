/*
 * Shows one friend per list row. onCreateDataBinding inflates the row without attaching it to the
 * parent. convert then hands the FriendUIModel to the binding, makes a tap anywhere on the row
 * open the user info screen for that friend's userId, and flushes the binding.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemMyFriendBinding
import com.syravel.chat.model.ui.friend.FriendUIModel
import com.syravel.chat.module.info.UserInfoActivity

class FriendItemBinder : QuickDataBindingItemBinder<FriendUIModel, ItemMyFriendBinding>() {

    companion object {
        private fun openFriendInfo(data: FriendUIModel, view: View) {
            UserInfoActivity.buildPostcard(data.userId).navigation()
        }
    }

    override fun convert(holder: BinderDataBindingHolder<ItemMyFriendBinding>, data: FriendUIModel) {
        val binding = holder.dataBinding
        binding.setFriend(data)
        // convert sets a new listener on every bind, so a recycled row always opens the friend
        // bound to it now, not an earlier one.
        binding.root.setOnClickListener { openFriendInfo(data, it) }
        binding.executePendingBindings()
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemMyFriendBinding {
        return ItemMyFriendBinding.inflate(layoutInflater, parent, false)
    }
}
