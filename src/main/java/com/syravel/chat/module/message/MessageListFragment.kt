/*
 * Shows the conversation list with two fixed header rows above it, one for system notifications
 * and one for missed calls, and keeps their badges current. onViewCreated inflates both headers,
 * caches their text views, wires the click handlers, adds the headers to the list, registers for
 * EventBus posts and connects to the IM service if it is not connected. The system row is re-read
 * from the IM SDK's stored system conversation on resume, on becoming visible to the user, on an
 * EventBus Message post and on the SystemMessage LiveEventBus channel. The call row and the
 * friends icon come from a server count request, sent on resume and whenever the fragment is
 * un-hidden. Taps are routed by view id to the settings, friends, system message and call log
 * screens.
 */
package com.syravel.chat.module.message

import app.coroutine.hideView
import app.coroutine.showView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.syravel.chat.R
import com.syravel.chat.common.rong.RongConfig
import com.syravel.chat.common.rong.RongUtils
import com.syravel.chat.common.rong.adapter.MyMessageListAdapter
import com.syravel.chat.common.rong.content.FriendQuestMessage
import com.syravel.chat.model.bean.Count
import com.syravel.chat.model.bean.RecommendBean
import com.syravel.chat.module.call.CallLogActivity
import com.syravel.chat.module.friend.MyFriendsActivity
import com.jeremyliao.liveeventbus.LiveEventBus

import dagger.hilt.android.AndroidEntryPoint

import app.account.UserRepository2
import app.common.AppLogger
import app.common.AppUtils
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.JsonUtils
import app.user.UserManager

import io.rong.imkit.RongIM
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MessageListFragment : Hilt_MessageListFragment(), View.OnClickListener {
    /**
     * Every view field stays null until onViewCreated fills it, and all later uses go through safe
     * calls, so a refresh that lands before that point, or a null lookup, simply changes nothing.
     */
    private var settingButton: View? = null
    private var listView: ListView? = null
    private var notificationHeader: View? = null
    private var callHeader: View? = null
    private var systemText: TextView? = null
    private var callUnreadText: TextView? = null
    private var callUnreadNumText: TextView? = null
    private var systemUnreadText: TextView? = null
    private var friendsButton: ImageView? = null

    /**
     * Provides the count request that refreshCallBadge sends.
     */
    @Inject
    lateinit var userRepository: UserRepository2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, so each created view holds exactly
        // one EventBus registration.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The handler runs on the main thread because it writes views. The posted Message is ignored:
     * any post, even a null one, only triggers a re-read of the system conversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageRecived(message: Message?) {
        refreshSystemUnread()
    }

    /**
     * Only the call row and friends icon are refreshed on show. The system row relies on onResume,
     * the visibility hint and its event channels.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshCallBadge()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingButton = findViewById(view, R.id.iv_setting)
        friendsButton = findViewById(view, R.id.iv_friends) as ImageView?
        listView = findViewById(view, R.id.rc_list) as ListView?
        listView?.emptyView = null
        notificationHeader = LayoutInflater.from(activity)
            .inflate(R.layout.layout_conversation_notification, null)
        // The header is inflated with a null root, so it has no layout params until this line.
        // ListView children need AbsListView.LayoutParams: here -1 (MATCH_PARENT) wide and 75 dp
        // high.
        notificationHeader?.layoutParams = AbsListView.LayoutParams(-1, AppUtils.dpToPx(75))

        callHeader = LayoutInflater.from(activity)
            .inflate(R.layout.layout_conversation_call, null)
        callHeader?.layoutParams = AbsListView.LayoutParams(-1, AppUtils.dpToPx(75))

        // The text views are cached before the click and event hooks are bound, because those
        // hooks end in refreshes that write to the cached views.
        initSystemViews(notificationHeader)
        bindNotificationRow(notificationHeader)

        initCallViews(callHeader)
        bindCallRow(callHeader)
        // The notification row is added first, so it sits above the call row.
        listView?.addHeaderView(notificationHeader)
        listView?.addHeaderView(callHeader)

        EventBus.getDefault().register(this)
        if (RongIM.getInstance()
                .currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
        ) {
            // Connecting happens only when the IM status is anything other than CONNECTED.
            RongUtils.connect()
        }
    }

    /**
     * The base conversation list asks for its adapter here, so the conversation rows below the
     * headers are drawn by MyMessageListAdapter.
     */
    override fun onResolveAdapter(context: Context?): ConversationListAdapter? {
        return MyMessageListAdapter(context)
    }

    /**
     * This can fire before the view exists. In that case the refresh reaches only null fields and
     * has no effect.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshSystemUnread()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshSystemUnread()
        refreshCallBadge()
    }

    /**
     * A failure or a null body leaves the row and the icon as they were. A success first stores
     * the pending friend request count in UserManager and swaps the friends icon, then draws the
     * missed-call state.
     */
    private fun refreshCallBadge() {
        val call = userRepository.getCountUserAndLogin()
        ApiClient.request(call, object : ApiCallback<Count>() {
            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {}
            override fun onSuccess(t: Count?) {
                if (t == null) {
                    return
                }
                UserManager.setPendingCount(t.addFriendRequests)
                friendsButton?.setImageResource(
                    if (t.addFriendRequests > 0)
                        R.drawable.ic_add_friends_new
                    else
                        R.drawable.ic_add_friends
                )
                // With zero or fewer missed calls, the text turns grey and is cleared and the
                // number badge is hidden. For example, missCallNum 0 gives grey empty text and no
                // badge.
                if (t.missCallNum <= 0) {
                    callUnreadText?.setTextColor(
                        ContextCompat.getColor(
                            app.core.AppHolder.app,
                            R.color.color808080
                        )
                    )
                    callUnreadNumText.hideView()
                    callUnreadText?.text = ""
                    return
                }
                callUnreadText?.text = String.format(
                    app.core.AppHolder.app.getString(R.string.missed_calls),
                    t.missCallNum
                )
                callUnreadText?.setTextColor(
                    ContextCompat.getColor(
                        app.core.AppHolder.app,
                        R.color.colorFF4747
                    )
                )
                // The badge is capped for display: 7 shows "7" and 150 shows "99+".
                callUnreadNumText?.text =
                    (if (t.missCallNum > 99) "99+" else t.missCallNum.toString())
                callUnreadNumText.showView()
            }
        })
    }

     /**
      * When the IM SDK returns a null conversation or an error, the row is left unchanged. The
      * preview text changes only for TextMessage and FriendQuestMessage; any other latest message
      * type keeps the previous preview.
      */
     fun refreshSystemUnread() {
         // "100001" is the target id of the system conversation
         RongIM.getInstance().getConversation(
            Conversation.ConversationType.SYSTEM,
            "100001",
             object : RongIMClient.ResultCallback<Conversation>() {

                override fun onSuccess(conversation: Conversation?) {
                    if (conversation == null) return
                    val latestMessage = conversation.latestMessage
                    val unReadNum = conversation.unreadMessageCount
                    if (unReadNum > 0) {
                        systemUnreadText?.visibility = View.VISIBLE
                        // Badge rule: 0 hides it, 42 shows "42", and 120 shows "99+".
                        if (unReadNum <= 99) {
                            systemUnreadText?.text = unReadNum.toString()
                        } else {
                            systemUnreadText?.text = ("99+")
                        }
                    } else {
                        systemUnreadText?.visibility = View.GONE
                    }
                    if (latestMessage != null) {
                        if (latestMessage is TextMessage) {
                            var content = latestMessage.content
                            AppLogger.log("TextMessage:" + latestMessage.content + "--->" + latestMessage.extra);
                            // Fill the user name placeholder with the recommended friend's nick name
                            if (content.contains("#\${userName}") && !TextUtils.isEmpty(latestMessage.extra)){
                                val extra = latestMessage.extra
                                val parse = JsonUtils.fromJson(extra, RecommendBean::class.java)
                                // The placeholder (the escaped dollar makes it a literal
                                // "#${userName}") is replaced, at every occurrence, only when
                                // extra parses to a RecommendBean of type "4" with a non-empty
                                // nickName. Otherwise the raw content, placeholder included, is
                                // shown.
                                if (parse != null && TextUtils.equals(parse.type,"4") && !TextUtils.isEmpty(parse.nickName)){
                                    val nickName = parse.nickName!!
                                    content = content.replace("#\${userName}",nickName)
                                }
                            }
                            systemText?.text = content
                        } else if (latestMessage is FriendQuestMessage) {
                            systemText?.text = latestMessage.content
                        }
                    }
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {}
            })
    }

    private fun initCallViews(header: View?) {
        // refreshCallBadge reads these two views.
        callUnreadText = header?.findViewById(R.id.tv_call_unread)
        callUnreadNumText = header?.findViewById(R.id.tv_call_unread_num)
    }

    /**
     * This must run after the view exists, because viewLifecycleOwner throws when there is no
     * view. The observer is then removed together with that view.
     */
    fun bindCallRow(header: View?) {
        header?.findViewById<View?>(R.id.call_root)?.setOnClickListener(this)
        // SystemMessageActivity posts on this channel when it opens, which makes this row re-read
        // the system unread count. The observer follows the view's lifecycle.
        LiveEventBus
            .get<Any?>(RongConfig.CloudMessageType.SystemMessage.name)
            .observe(viewLifecycleOwner, Observer {
                refreshSystemUnread()
            })
    }

    fun initSystemViews(header: View?) {
        systemUnreadText = header?.findViewById(R.id.tv_system_unread)
        systemText = header?.findViewById(R.id.tv_system)
    }

    /**
     * Besides the notification row, this also wires the top settings and friends buttons. All
     * three are dispatched by onClick.
     */
    fun bindNotificationRow(viewGroup: View?) {
        viewGroup?.findViewById<View?>(R.id.notification_root)?.setOnClickListener(this)
        settingButton?.setOnClickListener(this)
        friendsButton?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_setting -> {
                MessageSettingActivity.Navigator.buildPostcard("/message/MessageSettingActivity")
                    .navigation()
            }
            R.id.iv_friends -> {
                MyFriendsActivity.buildPostcard("/friend/MyFriendsActivity").navigation()
            }
            R.id.notification_root -> {
                val intent = Intent(context, SystemMessageActivity::class.java)
                startActivity(intent)
            }
            R.id.call_root -> {
                CallLogActivity.buildPostcard("/call/CallLogActivity").navigation()
            }
        }
    }
}
