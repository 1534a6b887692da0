/*
 * Binds a call-log row through data binding and wires two debounced click handlers on each bind.
 * The avatar opens the caller's profile. The status icon looks the caller up by id inside a
 * coroutine from getAppScope() and, if a user with a playerType is found, posts a MessageCall
 * event on the "messageCallClick" LiveEventBus channel.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.user.repo.UserDataRepository as UserInfoRepository
import app.coroutine.setDebounceClick as onDebouncedClick
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.common.rong.provider.CallStateProvider
import com.syravel.chat.databinding.ItemCallLogBinding
import com.syravel.chat.model.ui.call.CallLogUIModel
import com.syravel.chat.module.info.UserInfoActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.coroutine.getAppScope
import app.coroutine.launchSimple

class CallLogBinder : QuickDataBindingItemBinder<CallLogUIModel, ItemCallLogBinding>() {
    override fun convert(
        holder: BinderDataBindingHolder<ItemCallLogBinding>,
        data: CallLogUIModel,
    ) {
        holder.dataBinding.run {
            callLog = data
            // Evaluates the pending binding for callLog at once, so the row's views show this item
            // before the listeners below are set.
            executePendingBindings()

            // 头像点击
            try {
                avatarImage.onDebouncedClick {
                    // A row with no userId ignores the click.
                    val userId = data.userId ?: return@onDebouncedClick
                    UserInfoActivity.buildRoutePostcard(userId).navigation()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // 状态钟图标
            try {
                statusIcon.onDebouncedClick {
                    // The lookup runs in a coroutine, so getOrFetchUserInfo may suspend without
                    // blocking the click.
                    getAppScope().launchSimple {
                        val actorId = data.userId?.toString() ?: return@launchSimple
                        val user = UserInfoRepository.getOrFetchUserInfo(actorId)
                        // An unknown user posts nothing; a missing playerType also stops the
                        // launch before posting, while a missing sex is sent as "0".
                        if (user != null) {
                            LiveEventBus.get("messageCallClick", CallStateProvider.MessageCall::class.java).post(
                                CallStateProvider.MessageCall(
                                    user.playerType ?: return@launchSimple,
                                    user.id.toString(),
                                    data.callType.toString(),
                                    user.sex ?: "0"
                                )
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemCallLogBinding {
        return ItemCallLogBinding.inflate(layoutInflater, parent, false)
    }
}
