/*
 * Each invocation returns a new LiveMemberAdapter.
 */
package com.syravel.chat.module.room

import com.syravel.chat.ui.adapter.live.LiveMemberAdapter

object MemberAdapterProvider : () -> LiveMemberAdapter {

    override fun invoke() = LiveMemberAdapter()
}
