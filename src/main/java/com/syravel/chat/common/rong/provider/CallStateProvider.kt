/*
 * Renders CallStatusMessage rows in Rong IM chats. Every entry point parses the message's JSON
 * content into MessageCallStatus.Status and branches on its status code. newView inflates the
 * layout and binds it through ViewHolder. bindView then picks the bubble side, a tint and a
 * direction-specific label. onItemClick looks up the peer and posts a MessageCall on the
 * "messageCallClick" LiveEventBus channel. getContentSummary builds the conversation-list text,
 * falling back to a voice or video label.
 */
package com.syravel.chat.common.rong.provider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.common.AppLogger
import app.common.TimeUtils
import app.user.repo.UserDataRepository as UserInfoRepository
import com.blankj.utilcode.util.StringUtils
import com.syravel.chat.R
import com.syravel.chat.common.rong.content.CallStatusMessage
import com.syravel.chat.databinding.ItemCallStatusBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import io.rong.imkit.model.ProviderTag
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message
import app.coroutine.fromJson
import app.coroutine.getAppScope
import app.coroutine.launchSimple

@ProviderTag(
    messageContent = CallStatusMessage::class
)
class CallStateProvider : IContainerItemProvider.MessageProvider<CallStatusMessage>() {

    override fun newView(context: Context?, group: ViewGroup?): View {
        //加载自定义的消息内容布局
        val view = LayoutInflater.from(context).inflate(R.layout.item_call_status, group, false)
        // The ViewHolder's init performs the data binding. Keeping it in the tag lets bindView
        // reach the same view and call getBinding on it.
        view.tag = ViewHolder(view)
        return view
    }

    override fun bindView(
        view: View,
        position: Int,
        content: CallStatusMessage?,
        message: UIMessage?
    ) {
        val viewHolder = view.tag as ViewHolder
        // getBinding returns null for a view that was never bound, which is why every later use
        // goes through binding?.
        val binding = DataBindingUtil.getBinding<ItemCallStatusBinding>(viewHolder.itemView)
        val contentStr = content?.content
        // Null content leaves status null. That makes the label "" and the tint the second colour.
        val status = if (contentStr != null) {
            fromJson(contentStr, MessageCallStatus.Status::class.java)
        } else {
            null
        }
        AppLogger.error("CallStateProvider =$status")
        //绑定消息体内容
        binding?.callStatus = status
        //绑定消息方向
        binding?.callState = message?.messageDirection?.value ?: 1

        //设置气泡类型
        binding?.root?.setBackgroundResource(if (message?.messageDirection == Message.MessageDirection.SEND)
            R.drawable.rc_ic_bubble_no_right
        else
            R.drawable.rc_ic_bubble_no_left)

        //设置背景颜色
        binding?.root?.let {
            // Only status "1" selects #FFF5F5F5. Any other value, including a null status, selects
            // #FFFF3E5D.
            ViewCompat.setBackgroundTintList(
                it, ColorStateList.valueOf(
                    Color.parseColor(
                        if (status?.status == "1")
                            "#FFF5F5F5"
                        else
                            "#FFFF3E5D"
                    )
                )
            )
        }

        //设置文字
        val labelText: String =
            if (message?.messageDirection == Message.MessageDirection.SEND) {
                //发出
                when (status?.status) {
                    // time is multiplied as a Long before formatting, e.g. time 75 becomes 75000L.
                    // This also keeps large values from overflowing Int.
                    MessageCallStatus.Connected.value -> {
                        StringUtils.getString(
                            R.string.call_status_send_accept,
                            TimeUtils.formatDuration(status.time * 1000L)
                        ).toString()
                    }
                    // On the sent side, Refuse, Timeout, Busy and Disturb use the "by other" or
                    // "user is" wording. The received side below uses the plain wording. Cancel is
                    // reversed, and only Connected shares one string.
                    MessageCallStatus.Cancel.value -> {
                        StringUtils.getString(R.string.call_status_cancelled)
                    }
                    MessageCallStatus.Refuse.value -> {
                        StringUtils.getString(R.string.call_status_rejected_by_other)
                    }
                    MessageCallStatus.Timeout.value -> {
                        StringUtils.getString(R.string.call_status_no_answered_by_other)
                    }
                    MessageCallStatus.Busy.value -> {
                        StringUtils.getString(R.string.call_status_user_is_busy)
                    }
                    MessageCallStatus.Disturb.value -> {
                        StringUtils.getString(R.string.call_status_user_is_disturb)
                    }
                    else -> {
                        ""
                    }
                }
            } else {
                //接收
                when (status?.status) {
                    MessageCallStatus.Connected.value -> {
                        StringUtils.getString(
                            R.string.call_status_send_accept,
                            TimeUtils.formatDuration(status.time * 1000L)
                        ).toString()
                    }
                    MessageCallStatus.Cancel.value -> {
                        StringUtils.getString(R.string.call_status_cancelled_by_other)
                    }
                    MessageCallStatus.Refuse.value -> {
                        StringUtils.getString(R.string.call_status_rejected)
                    }
                    MessageCallStatus.Timeout.value -> {
                        StringUtils.getString(R.string.call_status_no_answered)
                    }
                    MessageCallStatus.Busy.value -> {
                        StringUtils.getString(R.string.call_status_busy)
                    }
                    MessageCallStatus.Disturb.value -> {
                        StringUtils.getString(R.string.call_status_disturb)
                    }
                    else -> {
                        ""
                    }
                }
            }

        // Any unmatched status, or no status at all, writes an empty label.
        binding?.labelView?.text = labelText
    }

    override fun onItemClick(
        view: View?,
        position: Int,
        content: CallStatusMessage?,
        message: UIMessage?
    ) {
        // The content is parsed again here because click events get no state from bindView.
        val contentStr = content?.content
        val status = if (contentStr != null) {
            fromJson(contentStr, MessageCallStatus.Status::class.java)
        } else {
            null
        }
        // The user lookup runs inside the app-wide scope. This click handler returns at once, and
        // the event is posted later, if at all.
        getAppScope().launchSimple {
            // With no targetId there is no one to look up, so nothing is posted.
            val id = message?.targetId ?: return@launchSimple
            val userInfo = UserInfoRepository.getUserInfo(id)
            if (userInfo != null) {
                // The event is posted only when the user exists and both playerType and
                // status.type are non-null. A missing sex defaults to "0".
                LiveEventBus.get<MessageCall>("messageCallClick")
                    .post(
                        MessageCall(
                            userInfo.playerType ?: return@launchSimple,
                            userInfo.id.toString(),
                            status?.type ?: return@launchSimple,
                            userInfo.sex ?: "0"
                        )
                    )
            }
        }
    }


    /**
     * No direction is available here, so every status uses the received-side wording.
     */
    override fun getContentSummary(message: CallStatusMessage?): Spannable {
        val summary: String?=null
        return try {
            val contentStr = message?.content
            val status = if (contentStr != null) {
                fromJson(contentStr, MessageCallStatus.Status::class.java)
            } else {
                null
            }
            SpannableString(when (status?.status) {
                MessageCallStatus.Connected.value -> {
                    StringUtils.getString(
                        R.string.call_status_send_accept,
                        TimeUtils.formatDuration(status.time * 1000L)
                    ).toString()
                }
                MessageCallStatus.Cancel.value -> {
                    StringUtils.getString(R.string.call_status_cancelled)
                }
                MessageCallStatus.Refuse.value -> {
                    StringUtils.getString(R.string.call_status_rejected)
                }
                MessageCallStatus.Timeout.value -> {
                    StringUtils.getString(R.string.call_status_no_answered)
                }
                MessageCallStatus.Busy.value -> {
                    StringUtils.getString(R.string.call_status_busy)
                }
                MessageCallStatus.Disturb.value -> {
                    StringUtils.getString(R.string.call_status_disturb)
                }
                else -> {
                    // Elvis binds tighter than ==, so this reads (status?.type ?: summary) == "1".
                    // Because summary is always null, type "1" gives the voice label, while any
                    // other or missing type gives the video label.
                    if (status?.type ?: summary == "1") {
                        StringUtils.getString(R.string.message_list_voice_call)
                    } else {
                        StringUtils.getString(R.string.message_list_video_call)
                    }
                }
            })
        } catch (e: Exception) {
            // Any failure while parsing or formatting yields an empty summary instead of throwing
            // into the list.
            e.printStackTrace()
            SpannableString("")
        }
    }

    /**
     * The Context overload always returns null. The summary text comes only from the
     * single-argument overload above.
     */
    override fun getContentSummary(context: Context?, data: CallStatusMessage?): Spannable? {
        return null
    }

    /**
     * Payload of the "messageCallClick" event, with every field carried as a String.
     */
    data class MessageCall(
        val playerType: String,
        val userId: String,
        val callType: String,
        val sex: String
    )

    /**
     * The binding is made in init so that DataBindingUtil.getBinding in bindView finds it on
     * itemView.
     */
    class ViewHolder(val itemView: View) {
        init {
            DataBindingUtil.bind<ViewDataBinding>(itemView)
        }
    }
}
