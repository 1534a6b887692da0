/*
 * Reads the chat partner's id and title from the launch URI, falling back to the extras, and
 * closes at once when there is no id. It then wires the title bar and, on a fresh start only, adds
 * the conversation fragment with a rebuilt private-conversation URI. loadUser then fills the bar
 * from the server profile. fetchFriendStatus sends the friend request and passes the answer to the
 * stored ship state, the IM chat, the event bus and a toast. The companion builds the one URI
 * shape for both the fragment and outside starts, so targetId and title travel both as query
 * parameters and as extras.
 */
package com.syravel.chat.module.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.account.FriendRepository
import app.account.UserRepository2
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import com.blankj.utilcode.util.FragmentUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syravel.chat.R
import com.syravel.chat.common.rong.sendMessage
import com.syravel.chat.databinding.ActivityConversationBinding
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.User
import dagger.hilt.android.AndroidEntryPoint
import app.user.repo.UserDataRepository as UserInfoRepository
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import javax.inject.Inject

/**
 * 融云私聊会话页: the title bar (back, avatar, name, vip, friend status, settings) over
 * ConversationFragmentImpl. Opened by start/startPrivateConversation, by the conversation list
 * (ACTION_VIEW on rong://<package>/conversation/private?targetId=...) and by chat notifications
 * (extra "targetId").
 */
@AndroidEntryPoint
class ConversationActivity : Hilt_ConversationActivity() {

    @Inject
    lateinit var userRepository: UserRepository2

    @Inject
    lateinit var friendRepository: FriendRepository

    /**
     * After onCreate passes its check, this is non-empty for the rest of the activity's life.
     */
    var targetId: String? = null
    /**
     * Starts as the launch title and is replaced by the server nickname once loadUser succeeds.
     */
    private var title: String? = null

    private lateinit var binding: ActivityConversationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation)
        binding.lifecycleOwner = this
        val data = intent.data
        // The query parameter wins over the extra. A URI from the conversation list has only the
        // parameter, and a notification intent has only the "targetId" extra.
        targetId = data?.getQueryParameter("targetId") ?: intent.getStringExtra("targetId")
        title = data?.getQueryParameter("title") ?: intent.getStringExtra("title")
        // Both null and empty ids finish the activity. The return keeps the rest of setup from
        // running on it.
        if (TextUtils.isEmpty(targetId)) {
            finish()
            return
        }
        requireViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        requireViewById<View>(R.id.iv_more).setOnClickListener {
            targetId?.let {
                ConversationSettingActivity.buildRoute("/message/ConversationSettingActivity", it).navigation()
            }
        }
        // The title bar's add-friend button sends the request directly, with no dialog.
        requireViewById<View>(R.id.imageFriendStatues).setOnClickListener { fetchFriendStatus() }
        // A null launch title leaves the name blank until loadUser fills it.
        requireViewById<TextView>(R.id.tv_name).text = title

        // After re-creation the fragment manager restores the fragment itself, so adding it again
        // would stack a second conversation fragment.
        if (savedInstanceState == null) {
            val fragment = ConversationFragmentImpl()
            // targetId is non-empty here because of the check above.
            fragment.setUri(conversationUri(this, targetId!!, title))
            FragmentUtils.add(supportFragmentManager, fragment, R.id.fl_content)
        }
        // Runs on every onCreate, re-creation included, because the title bar views are rebuilt
        // each time.
        loadUser()
    }

    /**
     * Reads the partner's profile for the title bar: name, avatar, vip mark, and the add-friend
     * button while the two are not friends.
     */
    private fun loadUser() {
        val id = targetId ?: return
        ApiClient.subscribe(userRepository.getUserById(id), object : ApiCallback<User>() {
            override fun onSuccess(t: User?) {
                // A null profile or a finishing activity stops here and leaves the views as they
                // are.
                t ?: return
                if (isFinishing) return
                title = t.nickName
                requireViewById<TextView>(R.id.tv_name).text = t.nickName
                Glide.with(this@ConversationActivity).load(t.userHeader)
                    .into(requireViewById<ImageView>(R.id.iv_head))
                // The vip mark is hidden for a null, empty or "0" value. Any other value, for
                // example "2", shows it.
                requireViewById<View>(R.id.iv_vip).visibility =
                    if (TextUtils.isEmpty(t.vip) || t.vip == "0") View.GONE else View.VISIBLE
                // The add-friend button is hidden only when isFriend is exactly "1".
                requireViewById<View>(R.id.imageFriendStatues).visibility =
                    if (t.isFriend == "1") View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Sends the add-friend request to the conversation partner (the fragment's add-friend dialog
     * and the title bar's friend button end here) and stores the friend status it answers, as
     * FriendStatusRepository does: "1" makes the two friends, "0" leaves the request waiting.
     */
    fun fetchFriendStatus() {
        val id = targetId ?: return
        ApiClient.subscribe3(friendRepository.fetchShipStatus(id), object : ApiCallback<String>() {
            override fun onSuccess(t: String?) {
                // A null answer stores nothing and shows no toast.
                val status = t ?: return
                // Only "1" marks the ship complete, sends the success text into the chat and hides
                // the add-friend button.
                if (status == "1") {
                    UserInfoRepository.updateShip(id, ConversationShip.completeShip)
                    RongIM.getInstance().sendMessage(id, TextMessage.obtain(getString(R.string.become_friends_success)))
                    requireViewById<View>(R.id.imageFriendStatues).visibility = View.GONE
                }
                // Every non-null status is stored and posted on "friendsStatus", so listeners see
                // waiting and other values too.
                UserInfoRepository.updateFriendShip2(id, status)
                LiveEventBus.get("friendsStatus", String::class.java).post(status)
                // The toast shows the success text for "1" and the request-sent text for any other
                // status.
                app.common.ToastHelper.showToast(
                    getString(if (status == "1") R.string.become_friends_success else R.string.text_friend_request_sent)
                )
            }

            override fun onCodeError(code: String, message: String) {
                // A server error with an empty message shows nothing.
                if (!TextUtils.isEmpty(message)) {
                    app.common.ToastHelper.showToast(message)
                }
            }
        })
    }

    companion object {
        private fun conversationUri(context: Context, targetId: String, title: String?): Uri {
            val builder = Uri.parse("rong://" + context.packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
            if (title != null) builder.appendQueryParameter("title", title)
            return builder.build()
        }

        /**
         * Opens the private conversation with targetId. newTask starts it in a new task (also
         * done whenever context is not an activity).
         */
        @JvmStatic
        fun startPrivateConversation(context: Context?, targetId: String?, title: String?, newTask: Boolean = false) {
            // Does not start anything when the context is null or the id is null or empty.
            if (context == null || TextUtils.isEmpty(targetId)) return
            val intent = Intent(context, ConversationActivity::class.java)
            intent.data = conversationUri(context, targetId!!, title)
            intent.putExtra("targetId", targetId)
            intent.putExtra("title", title)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
            // context such as an application or service.
            if (newTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context?, targetId: String?, title: String?, newTask: Boolean = false) {
            // Same as startPrivateConversation, with the same default for newTask.
            startPrivateConversation(context, targetId, title, newTask)
        }
    }
}
