/*
 * Shows live-room invite messages as chat items in the Rong IM kit. newView inflates the item
 * layout and stores a ViewHolder in the view's tag, which creates the data binding; bindView gets
 * that binding back, parses the message's extra JSON into a ShareRoom to fill the cover and name,
 * and wires the join button to open that room. Tapping the item parses the content JSON as an
 * InviteStatus.Status, loads the sender's user info on the app scope and posts a MessageCall on
 * the "messageCallClick" event bus.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.graphics.Point
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.common.AppUtils
import app.common.ImageLoader
import app.net.paging.JsonUtils
import app.user.repo.UserDataRepository as UserInfoRepository
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.LiveInviteMessage
import com.syravel.chat.databinding.RcItemLiveInviteBinding
import com.syravel.chat.model.bean.ShareRoom
import com.syravel.chat.module.room.LiveActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.StringUtils as ResourceUtils
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import app.coroutine.appScope
import app.coroutine.fromJson
import app.coroutine.launchSimple
import app.media.setThrottledClickListener

@ProviderTag(
    messageContent = LiveInviteMessage::class,
)
class InviteMessageProvider : IContainerItemProvider.MessageProvider<LiveInviteMessage>() {

    override fun newView(context: Context?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.rc_item_live_invite, parent, false)
        // Building the holder attaches the data binding to the view, so DataBindingUtil.getBinding
        // in bindView can find it; bindView casts the tag, so every view it gets must come from
        // here.
        val holder = InviteMessageProvider.ViewHolder(view)
        view.tag = holder
        return view
    }

    override fun bindView(view: View, position: Int, item: LiveInviteMessage?, message: UIMessage?) {
        val holder = view.tag as ViewHolder
        val binding: RcItemLiveInviteBinding? = DataBindingUtil.getBinding(holder.itemView)
        var shareRoom: ShareRoom? = null
        // Views are reused, so the cover and name are cleared first; otherwise a message with an
        // empty or unreadable extra would keep showing the previous room.
        binding?.imageCover?.setImageDrawable(null)
        binding?.textRoomName?.text = ""
        if (!TextUtils.isEmpty(item?.extra)) {
            // shareRoom stays null when extra is empty or parsing gives null, and then the join
            // button does nothing.
            shareRoom = item?.extra?.let { JsonUtils.fromJson(it, ShareRoom::class.java) }
            if (shareRoom != null) {
                binding?.imageCover?.let {
                    // The cover is requested at a 54dp square, converted to pixels.
                    ImageLoader.instance.loadWithPlaceholder(
                        it,
                        shareRoom.roomCover,
                        true,
                        Point(AppUtils.dpToPx(54), AppUtils.dpToPx(54))
                    )
                }
                binding?.textRoomName?.text = shareRoom.roomName
            }
        }
        // The listener is set again on each bind and captures this bind's shareRoom, so a reused
        // view never opens an older room.
        binding?.textJoinRoom?.setThrottledClickListener {
            shareRoom?.roomId?.let { roomId ->
                LiveActivity.openRoom("/live/LiveActivity", roomId)
            }
        }
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        content: LiveInviteMessage?,
        message: UIMessage?,
    ) {
        // status is null when content is null, which later stops the post.
        val status = content?.content?.let {
            fromJson(it, InviteStatus.Status::class.java)
        }
        appScope.launchSimple {
            // A missing targetId, user, playerType or status type ends the coroutine without
            // posting; only sex has a default, "0".
            val user = UserInfoRepository.instance.getUserInfo(message?.targetId ?: return@launchSimple) ?: return@launchSimple
            LiveEventBus.get<MessageCall>("messageCallClick").post(
                MessageCall(
                user.playerType ?: return@launchSimple,
                user.id.toString(),
                    status?.type ?: return@launchSimple,
                user.sex ?: "0"))
        }
    }

    override fun getContentSummary(
        context: Context?,
        data: LiveInviteMessage?,
    ): Spannable? {
        // This overload gives no summary; the one-argument overload below builds it.
        return null
    }

    override fun getContentSummary(messageLive: LiveInviteMessage?): Spannable {
        // The result is the invite string in brackets, such as "[text]"; if building it throws,
        // the summary is empty.
        return try {
            SpannableString(String.format("[%s]",
                ResourceUtils.getString(R.string.text_invite_to_room)))
        } catch (e: Exception) {
            e.printStackTrace()
            SpannableString("")
        }
    }

    class ViewHolder(val itemView: View) {
        init {
            // The binding is created only so that it is attached to itemView; the result is not
            // kept.
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        }
    }


    /**
     * Payload posted on "messageCallClick": userId is user.id as text and callType is the type
     * parsed from the message content.
     */
    data class MessageCall(
        val playerType: String,
        val userId: String,
        val callType: String,
        val sex: String
    )
}
