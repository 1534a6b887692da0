/*
 * Binds one friend row in a list: the friend model goes into the item's data binding, a row tap
 * opens that friend's user info screen, and the binding is flushed at once so the row shows
 * current values before it is drawn.
 */
package app.friend.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemFriendBinding
import com.syravel.chat.model.ui.friend.FriendUIModel
import com.syravel.chat.module.info.UserInfoActivity

class FriendBinder : QuickDataBindingItemBinder<FriendUIModel, ItemFriendBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemFriendBinding>, data: FriendUIModel) {
        holder.dataBinding.run {
            setFriend(data)

            root.setOnClickListener {
                openUserInfo(data, it)
            }

            executePendingBindings()
        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemFriendBinding {
        return ItemFriendBinding.inflate(layoutInflater, parent, false)
    }

    companion object {

        /**
         * Kept in the companion so it can be called without a binder instance. Only userId is read
         * to build the route, and navigation() starts it.
         */
        fun openUserInfo(data: FriendUIModel, view: View) {
            UserInfoActivity.buildRoutePostcard(data.userId).navigation()
        }

    }

}
