/*
 * An IM kit conversation screen that hides its input extension bar and draws messages with
 * SystemListAdapter, so the thread can be read but not replied to.
 */
package com.syravel.chat.module.message

import android.content.Context
import android.os.Bundle
import android.view.View

import com.syravel.chat.R
import com.syravel.chat.common.rong.adapter.SystemListAdapter

import io.rong.imkit.RongExtension
import io.rong.imkit.fragment.ConversationFragment
import io.rong.imkit.widget.adapter.MessageListAdapter

class SystemConversationFragment : ConversationFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RongExtension>(R.id.rc_extension)!!.visibility = View.GONE
    }

    override fun onResolveAdapter(context: Context?): MessageListAdapter? {
        return SystemListAdapter(context)
    }
}
