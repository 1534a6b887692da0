/*
 * Renders friend-request chat messages as tinted bubbles and lets the receiver accept or refuse
 * the request. newView inflates the item layout and tags it with a ViewHolder that attaches data
 * binding, and bindView reads that tag back to reach the binding. bindView colors the bubble by
 * message direction, then chooses between the accept/refuse buttons and a status label using the
 * relation and friend status held in the shared user repository. Both buttons call the same
 * respondFriendRequest endpoint with different status codes. On success they update that
 * repository and post RefreshMessage so the item can be drawn again in its new state.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.FriendQuestMessage
import com.syravel.chat.common.rong.event.RefreshMessage
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.databinding.RcItemFriendRequestBinding
import com.syravel.chat.model.bean.ConversationShip
import com.blankj.utilcode.util.StringUtils
import app.remote.api.FriendApi
import app.user.repo.UserDataRepository as UserInfoRepository
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import io.rong.eventbus.EventBus
import io.rong.imkit.RongIM
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * Registers this provider for FriendQuestMessage content in the chat list.
 */
@ProviderTag(messageContent = FriendQuestMessage::class, showSummaryWithName = false)
class FriendQuestMessageItemProvider : IContainerItemProvider.MessageProvider<FriendQuestMessage>() {

    /**
     * Exists so the binding is created once per inflated view and can be found again with
     * getBinding.
     */
    class ViewHolder(val itemView: View) {
        init {
            // Without this bind call, getBinding in bindView returns null and every binding?. call
            // below silently does nothing.
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        }
    }

    /**
     * Tapping the bubble itself does nothing; only the two buttons inside it act.
     */
    override fun onItemClick(
        view: View?,
        position: Int,
        content: FriendQuestMessage?,
        message: UIMessage?
    ) {

    }

    override fun newView(context: Context?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.rc_item_friend_request, parent, false)
        // bindView casts the tag straight to ViewHolder, so every view it receives must come from
        // here.
        view.tag = ViewHolder(view)
        return view
    }

    override fun bindView(view: View, position: Int, item: FriendQuestMessage?, message: UIMessage?){
        val viewHolder = view.tag as ViewHolder
        val binding = DataBindingUtil.getBinding<RcItemFriendRequestBinding>(viewHolder.itemView)

        // Only SEND gets the right-hand bubble; received messages and a null message both fall to
        // the left-hand style.
        if (message?.messageDirection == Message.MessageDirection.SEND) {
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_right)
            ViewCompat.setBackgroundTintList(
                viewHolder.itemView,
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.message_send_backgroup))
            )
        } else {
            view.setBackgroundResource(R.drawable.rc_ic_bubble_no_left)
            ViewCompat.setBackgroundTintList(
                viewHolder.itemView,
                ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.message_receive_backgroup))
            )
        }
        binding?.textContent?.text = item?.content
        // item?.userId.toString() yields the string "null" when item or userId is null, so the
        // lookup then runs with that key.
        val friendStatus = UserInfoRepository.instance.getFriendStatus(item?.userId.toString())
        val relation = UserInfoRepository.instance.getRelation(item?.userId.toString())
        // Only the request message stored on the relation offers the accept/refuse buttons
        if (TextUtils.equals(relation?.rongMessageId, message?.uId)) {
            // Friend status "1" or the completed ship that Accept stores (the sender may not be
            // stored as a user) is checked before a refused ship, so an accepted request shows the
            // added label even if the ship was once refused.
            if (friendStatus == "1" || relation?.ship == ConversationShip.completeShip) {
                binding?.textCancel?.visibility = View.GONE
                binding?.textConfirm?.visibility = View.GONE
                binding?.textRejected?.visibility = View.VISIBLE
                binding?.textRejected?.text = view.context.getString(R.string.text_added)
            } else if (relation?.ship == ConversationShip.refuseShip) {
                binding?.textCancel?.visibility = View.GONE
                binding?.textConfirm?.visibility = View.GONE
                binding?.textRejected?.visibility = View.VISIBLE
                binding?.textRejected?.text = view.context.getString(R.string.text_rejected)
            } else {
                binding?.textCancel?.visibility = View.VISIBLE
                binding?.textConfirm?.visibility = View.VISIBLE
                binding?.textRejected?.visibility = View.GONE
            }
        } else {
            // A missing relation, or one whose stored id belongs to another message, lands here.
            // For example, a null relation against a message with a non-null uId compares null
            // with that uId, which is false, so the item shows the rejected label with no buttons.
            binding?.textCancel?.visibility = View.GONE
            binding?.textConfirm?.visibility = View.GONE
            binding?.textRejected?.visibility = View.VISIBLE
            binding?.textRejected?.text = view.context.getString(R.string.text_rejected)
        }

        // Status "2" refuses the request, "1" accepts it
        binding?.textCancel?.setOnClickListener {
            refuse(view.context, item?.userId.toString(), item?.shipId, "2", message)
        }

        binding?.textConfirm?.setOnClickListener {
            addFriend(view.context, item?.userId.toString(), item?.shipId, "1", message)
        }
    }

    /**
     * Does nothing when shipId is null or when there is no service observable or context. On
     * success, if targetId is present, it tells the requester in chat that they are now friends,
     * records the relation and posts a refresh. An empty failure handler leaves the buttons in
     * place so the user can tap again.
     */
    private fun addFriend(context: Context?, targetId: String?, shipId: String?, status: String, message: UIMessage?) {
        if (shipId == null) return
        val ob = ApiClient.createService(FriendApi::class.java).respondFriendRequest(shipId, status)
        if (ob != null && context != null) {
            ApiClient.subscribe(
                ob,
                object : ApiObserver<Any>(context) {
                    override fun onSuccess(data: Any?) {
                        targetId?.let {
                            val textMessage = TextMessage.obtain(StringUtils.getString(R.string.become_friends_success))
                            sendMessage(RongIM.getInstance(), it, textMessage)
                            UserInfoRepository.instance.updateRelation(it)
                            // Writing "1" matches the friendStatus check in bindView, so the
                            // redrawn item shows the added label.
                            UserInfoRepository.instance.updateFriendShip2(it, "1")
                            EventBus.getDefault().post(RefreshMessage())
                        }
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                }
            )
        }
    }

    /**
     * Unlike addFriend, this sends no chat message; it only stores refuseShip on the relation,
     * which bindView turns into the rejected label after the refresh.
     */
    private fun refuse(context: Context?, targetId: String?, shipId: String?, status: String, message: UIMessage?) {
        if (shipId == null) return
        val ob = ApiClient.createService(FriendApi::class.java).respondFriendRequest(shipId, status)
        if (ob != null && context != null) {
            ApiClient.subscribe(
                ob,
                object : ApiObserver<Any>(context) {
                    // The relation is updated only after the server accepts the refusal, so a
                    // failed call leaves the buttons showing.
                    override fun onSuccess(data: Any?) {
                        targetId?.let {
                            UserInfoRepository.instance.updateRelation(it, ConversationShip.refuseShip)
                            EventBus.getDefault().post(RefreshMessage())
                        }
                    }

                    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    }
                }
            )
        }
    }

    /**
     * Gives the fixed friend-request text as the summary no matter what the message holds, and
     * falls back to an empty span if the string lookup throws.
     */
    override fun getContentSummary(messageLive: FriendQuestMessage?): Spannable {
        return try {
            SpannableString(StringUtils.getString(R.string.text_friend_request))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            SpannableString("")
        }
    }


    /**
     * This overload gives no summary; the text comes only from the one-argument version above.
     */
    override fun getContentSummary(context: Context?, data: FriendQuestMessage?): Spannable? {
        return null
    }
}
