/*
 * Applies a member list to the fragment's UI, then posts true to the view model's joinedState,
 * always in that order.
 */
package com.syravel.chat.module.room

import com.syravel.chat.model.ui.live.LiveMemberUIModel

class MemberItemsHandler(private val fragment: VoiceLiveFragment) : (List<LiveMemberUIModel>) -> Unit {

    private fun applyMembers(members: List<LiveMemberUIModel>) {
        fragment.applyMembersToUi(members)
        fragment.viewModel.joinedState.postValue(true)
    }

    override fun invoke(members: List<LiveMemberUIModel>) {
        applyMembers(members)
    }
}
