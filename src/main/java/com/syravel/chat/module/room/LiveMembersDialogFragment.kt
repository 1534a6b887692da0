/*
 * Lists the occupants of the current room in a dialog. refreshMembers builds LiveMemberUIModel
 * rows from the seats in LiveRtcManager's room state, adds the members that
 * LiveRtcManager.filterMembers returns for those ids, and hands the list to a BaseBinderAdapter
 * whose binder is registered at construction. The list is built once in initViews and again each
 * time the view model's joinedStatus emits while the view is alive. onStart sizes the window to
 * 86% of screen height and the full app width.
 */
package com.syravel.chat.module.room

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseBinderAdapter
import app.net.paging.JsonUtils
import app.rtc.LiveRtcManager
import app.live.binder.LiveMemberMoreBinder
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogLiveMembersBinding
import com.syravel.chat.model.bean.RoomUser
import com.syravel.chat.model.conversion.LiveConversion
import com.syravel.chat.model.ui.live.LiveMemberUIModel
import com.blankj.utilcode.util.ScreenUtils
import io.common.dialog.BaseBindingDialogFragment

class LiveMembersDialogFragment(
    private val mRoomRtcViewModel: VoiceLiveViewModel,
) : BaseBindingDialogFragment<DialogLiveMembersBinding>(
    R.layout.dialog_live_members,
    false,
    true,
    true
) {

    private val adapter: BaseBinderAdapter by lazy { BaseBinderAdapter() }

    init {
        // Registered in init, before initViews sets the adapter on the binding, so every
        // LiveMemberUIModel row has a binder.
        adapter.addItemBinder(LiveMemberUIModel::class.java, LiveMemberMoreBinder())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            // Dividing first truncates: a ScreenUtils.getScreenHeight() of 2340 gives 23 * 86 = 1978.
            height = ScreenUtils.getScreenHeight() / 100 * 86
            width = ScreenUtils.getAppScreenWidth()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {

        getBinding().setAdapter(adapter)

        mRoomRtcViewModel.joinedStatus.observe(viewLifecycleOwner) {
            refreshMembers()
        }

        refreshMembers()
    }

    fun refreshMembers() {
        val arrayList = ArrayList<LiveMemberUIModel>()
        val currentRoomState = LiveRtcManager.getRoomState()

        currentRoomState?.let {
            it.seats.forEach { seat ->
                if (seat.userId != 0) {
                    // Without userInformation JSON, the row is built from the seat's id, name and
                    // avatar; otherwise the JSON is parsed into a RoomUser.
                    val rtmUserAttribute: RoomUser? = if (seat.userInformation.isEmpty()) {
                        RoomUser().apply {
                            id = seat.userId
                            nickName = seat.username
                            userHeader = seat.avatarUrl
                        }
                    } else {
                        JsonUtils.fromJson(seat.userInformation, RoomUser::class.java)
                    }
                    // 解析失败时直接结束，不刷新列表
                    rtmUserAttribute ?: return

                    // A seatId of 0 gives audiencesType 1, and any other seat gives type 2.
                    rtmUserAttribute.audiencesType = if (seat.seatId != 0) 2 else 1
                    arrayList.add(LiveConversion.rtmUserAttributeToMemberUIModel(rtmUserAttribute))
                }
            }
            // filterMembers receives the seated user ids along with true, and the members it hands
            // back are added to the same list.
            val ids = arrayList.map { it.userId }.toList()
            LiveRtcManager.filterMembers(ids, true) {
                arrayList.addAll(it)
            }
        }
        // Without room state the adapter receives an empty list, which clears any earlier rows.
        adapter.setList(arrayList)
    }
}
