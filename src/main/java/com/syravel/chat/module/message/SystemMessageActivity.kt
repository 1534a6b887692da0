package com.syravel.chat.module.message

import android.net.Uri
import android.os.Bundle

import com.syravel.chat.R
import com.syravel.chat.common.rong.RongConfig
import com.jeremyliao.liveeventbus.LiveEventBus

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils

import io.common.base.BaseActivity
import io.rong.imlib.model.Conversation

class SystemMessageActivity : BaseActivity(R.layout.activity_system_message) {

    override fun initData(bundle: Bundle?) {
        setContentView(R.layout.activity_system_message)
        val uri = Uri.parse("rong://" + AppUtils.getAppPackageName())
            .buildUpon()
            .appendPath("conversation")
            .appendPath(Conversation.ConversationType.SYSTEM.name)
            .appendQueryParameter("targetId", "100001")
            .build()
        val fragment = SystemMessageFragmentImpl()
        fragment.setUri(uri)
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fragment_container)
        // The post carries null because observers use it only as a signal. MessageListFragment
        // re-reads its system unread badge when it arrives.
        LiveEventBus
            .get<Any?>(RongConfig.CloudMessageType.SystemMessage.name)
            .post(null)
    }
}
