/*
 * Feeds a member list into the fragment's UI and afterwards posts true to joinedState in the
 * fragment's view model.
 */
package com.syravel.chat.module.room

import com.syravel.chat.model.ui.live.LiveMemberUIModel

class MemberListHandler(private val fragment: VoiceLiveFragment) : (List<LiveMemberUIModel>) -> Unit {

    private fun applyMembers(memberList: List<LiveMemberUIModel>) {
        // The UI is updated before joinedState is posted.
        fragment.applyMembersToUi(memberList)
        fragment.viewModel.joinedState.postValue(true)
    }

    override fun invoke(memberList: List<LiveMemberUIModel>) {
        applyMembers(memberList)
    }
}
