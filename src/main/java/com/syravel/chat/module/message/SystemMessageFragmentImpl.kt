/*
 * A read-only IM kit conversation screen: the input extension is hidden, and messages are drawn
 * with SystemListAdapter.
 */
package com.syravel.chat.module.message

import android.content.Context
import android.os.Bundle
import android.view.View

import com.syravel.chat.R
import com.syravel.chat.common.rong.adapter.SystemListAdapter
import com.syravel.chat.common.rong.event.RefreshMessage

import io.rong.imkit.fragment.ConversationFragment
import io.rong.imkit.widget.adapter.MessageListAdapter

class SystemMessageFragmentImpl : ConversationFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rongExtension = view.findViewById<View>(R.id.rc_extension)
        rongExtension!!.visibility = View.GONE
    }

    public override fun onResolveAdapter(context: Context?): MessageListAdapter? {
        return SystemListAdapter(context)
    }

    /**
     * The event's fields are never read; this handler only redraws the list from the adapter's
     * current data.
     */
    fun onEventMainThread(event: RefreshMessage?) {
        messageAdapter.notifyDataSetChanged()
    }
}
