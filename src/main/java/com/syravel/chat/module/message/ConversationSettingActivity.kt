/*
 * Shows the settings screen for one conversation peer, with a block toggle and a report entry. The
 * peer comes from the targetId extra. On create it reads that extra and asks Rong for the peer's
 * blacklist status, then labels the block button from the answer. A block click goes through
 * blockUser, which sends the current status to SafetyRepository and, on success, reads the status
 * from Rong again. blockStatus and blockStatusLoaded are the state shared between the Rong
 * callback and the click handler.
 */
package com.syravel.chat.module.message

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.core.AppHolder
import app.core.ViewIds
import app.account.SafetyRepository
import app.net.paging.ApiClient
import app.net.paging.ApiObserver
import app.ui.dialog.DialogHelper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityConversationSettingBinding
import com.syravel.chat.module.base.DataBindingActivity
import com.syravel.chat.module.info.ReportActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/message/ConversationSettingActivity")
class ConversationSettingActivity : Hilt_ConversationSettingActivity() {

    @Inject
    lateinit var commonRepository: SafetyRepository

    var targetId: String? = null
    /**
     * Holds the last blacklist status value read from Rong. blockUser sends it as a string, and
     * the value 0 picks the branch that acts without a confirmation dialog.
     */
    var blockStatus = 0
    /** True once blockStatus holds a value read from Rong. */
    private var blockStatusLoaded = false
    /**
     * This is lazy, so setContentView runs on first access. onCreate touches binding before any
     * findViewById call, so the layout is inflated before views are looked up.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityConversationSettingBinding>(
            this,
            R.layout.activity_conversation_setting,
            GSYDataBindingComponent()
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        initTitle(findViewById<QMUITopBar>(ViewIds.topBar), getString(R.string.text_message_settings))
        targetId = intent.getStringExtra("targetId")
        loadBlockStatus()
        // A click does nothing without a target. Until a status is known, a click only retries the
        // load, so blockUser never sends the unread default 0.
        findViewById<TextView>(ViewIds.blockButton)!!.setOnClickListener {
            if (TextUtils.isEmpty(targetId)) return@setOnClickListener
            if (!blockStatusLoaded) {
                loadBlockStatus()
                return@setOnClickListener
            }
            if (blockStatus == 0) {
                blockUser()
                return@setOnClickListener
            }
            // For any nonzero status, the request is sent only after the user confirms the dialog.
            // The confirm button is relabelled only when the helper returns a dialog.
            DialogHelper.showDialog(
                this,
                null,
                getString(R.string.text_add_to_black),
                { dialog, _ ->
                    dialog?.dismiss()
                    blockUser()
                },
                { dialog ->
                    dialog?.dismiss()
                }
            )?.let {
                it.setConfirmText(AppHolder.getApp().getString(R.string.text_block))
            }
        }
        findViewById<TextView>(ViewIds.reportButton)!!.setOnClickListener {
            if (TextUtils.isEmpty(targetId)) return@setOnClickListener
            // Opens ReportActivity's route for this target, with the fixed second argument "0".
            targetId?.let { ReportActivity.buildRoute(it, "0").navigation() }
        }
    }

    /**
     * Sends targetId and the current blockStatus to queryUserStatus, and builds no request without
     * a targetId. On success it reads the status from Rong again instead of flipping blockStatus
     * locally.
     */
    fun blockUser() {
        val request = targetId?.let {
            commonRepository.queryUserStatus(
                it,
                blockStatus.toString()
            )
        }
        if (request != null) {
            ApiClient.subscribe(request, object : ApiObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    loadBlockStatus()
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {

                }
            })
        }
    }

    private fun loadBlockStatus() {
        targetId?.let { targetId ->
            RongIM.getInstance().getBlacklistStatus(
                targetId,
                object : RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    override fun onSuccess(status: RongIMClient.BlacklistStatus?) {
                        blockStatus = status?.value!!
                        blockStatusLoaded = true
                        // Status 0 labels the button text_unblock; any other value labels it
                        // text_block.
                        binding.blockText.text =
                            if (blockStatus == 0)
                                getString(R.string.text_unblock)
                            else
                                getString(R.string.text_block)
                    }

                    override fun onError(e: RongIMClient.ErrorCode?) {
                        // A failed read marks the status as unknown, so the next block click
                        // reloads it instead of acting.
                        blockStatusLoaded = false
                    }
                })
        }
    }

    companion object RouteBuilder {
        /**
         * Builds a route to uri that carries targetId under the same key onCreate reads.
         */
        fun buildRoute(uri: String, targetId: String): Postcard {
            return ARouter.getInstance()
                .build(uri)
                .withString("targetId", targetId)
        }
    }
}
