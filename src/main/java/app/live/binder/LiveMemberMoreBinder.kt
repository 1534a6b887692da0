/*
 * Binds one member row in the live room's extended member list. A debounced row tap opens that
 * member's user info screen, and the companion method builds the route from the member id.
 */
package app.live.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemLiveMemberMoreBinding
import com.syravel.chat.model.ui.live.LiveMemberUIModel
import com.syravel.chat.module.info.UserInfoActivity
import com.blankj.utilcode.util.ClickUtils

class LiveMemberMoreBinder : QuickDataBindingItemBinder<LiveMemberUIModel, ItemLiveMemberMoreBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemLiveMemberMoreBinding>, data: LiveMemberUIModel) {
        holder.dataBinding.run {
            setMember(data)
            executePendingBindings()

            // Debounced click, 1000 ms between accepted clicks
            try {
                ClickUtils.applySingleDebouncing(root, 1000L) {
                    openUserInfo(data, it)
                }
            } catch (e: Throwable) {
                // Any failure while installing the listener is only printed. Binding still
                // finishes, and the row is left without a working tap.
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDataBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemLiveMemberMoreBinding {
        return ItemLiveMemberMoreBinding.inflate(layoutInflater, parent, false)
    }

    companion object {

        fun openUserInfo(data: LiveMemberUIModel, view: View) {
            // A null userId becomes -1, so the route is still built and navigation still runs,
            // with -1 as the id.
            UserInfoActivity.buildRoutePostcard(data.userId?.toInt() ?: -1).navigation()
        }

    }

}
