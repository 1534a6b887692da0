/*
 * Shows invite candidates, where a tap on the status view shares the current live room with that
 * user. convert binds the InviteUIModel and makes an avatar tap open the user's info screen. The
 * status tap works only while the model is not yet invited and a room state exists; it calls the
 * room share API for the room's channel. On success the model is marked invited and the returned
 * ShareRoom is sent as an invite message.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.rtc.LiveRtcManager
import app.remote.api.RoomApi
import app.util.click.ClickDebounceUtils
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.common.rong.SendInviteRepository
import com.syravel.chat.databinding.ItemInviteBinding
import com.syravel.chat.model.bean.ShareRoom
import com.syravel.chat.model.ui.info.InviteUIModel
import com.syravel.chat.module.info.UserInfoActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * mRoomId is written into each successful ShareRoom before the invite message goes out, so the
 * message carries this binder's room id rather than whatever the server returned.
 */
class InviteItemBinder(private val mRoomId: String = "") :
    QuickDataBindingItemBinder<InviteUIModel, ItemInviteBinding>() {

    companion object {
        private fun onInviteClick(data: InviteUIModel, view: View) {
            UserInfoActivity.buildRoutePostcard(data.userId).navigation()
        }
    }

    override fun convert(
        holder: BinderDataBindingHolder<ItemInviteBinding>,
        data: InviteUIModel
    ) {
        val binding = holder.dataBinding
        binding.setInvite(data)
        // Only the avatar opens the profile; the status view has its own debounced listener below.
        binding.avatarView.setOnClickListener { onInviteClick(data, it) }
        // Only errors thrown while attaching the listener are caught and printed, so a failure
        // there still lets the row reach executePendingBindings.
        try {
            ClickDebounceUtils.setDebouncedClickListener(binding.inviteStatusView, 1000) {
                if (!data.invite) {
                    // With no current room state the tap does nothing and no request is made.
                    LiveRtcManager.getRoomState()?.let {
                        ApiClient.subscribe(
                            ApiClient.createService(RoomApi::class.java)
                                .shareRoomToUser(it.channelName, data.userId),
                            object : ApiObserver<ShareRoom>((context as FragmentContextWrapper).baseContext) {
                                override fun onSuccess(t: ShareRoom?) {
                                    // The model is marked invited before the message is sent, so a
                                    // later tap on this row skips the share call even when the
                                    // response body is null.
                                    data.invite = true
                                    t?.let {
                                        // The server's room id is overwritten with mRoomId before
                                        // SendInviteRepository sends the message to the user,
                                        // keyed by their userId as a string.
                                        t.roomId = mRoomId
                                        SendInviteRepository.sendInviteMessage(
                                            data.userId.toString(),
                                            t
                                        )
                                    }
                                }

                                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                                    // Failures are ignored here
                                }

                            })
                    }
                }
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
    ): ItemInviteBinding {
        return ItemInviteBinding.inflate(layoutInflater, parent, false)
    }

}
