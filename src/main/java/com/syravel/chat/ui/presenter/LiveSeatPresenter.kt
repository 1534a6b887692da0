/*
 * Handles taps on live-room seats and user names through a single user-info dialog, which is
 * created on the top activity when the presenter is constructed. Clicks take effect only when the
 * room state exists and is locked. A seat whose userId is 0 dispatches the current user into that
 * seat, and an occupied seat opens the dialog. release() must be called to detach the dialog's
 * callback and close it.
 */
package com.syravel.chat.ui.presenter

import app.rtc.LiveRtcManager
import app.user.UserManager
import app.lifecycle.ActivityStack
import com.syravel.chat.model.ui.live.SeatUIModel
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import com.syravel.chat.module.room.LiveUserInfoBottomDialog

class LiveSeatPresenter : LiveCoroutinesViewModel() {

    var userInfoDialog: LiveUserInfoBottomDialog? = null
        private set

    init {
        if (userInfoDialog == null) {
            // The !! makes construction throw if no activity is on the stack.
            userInfoDialog = LiveUserInfoBottomDialog(ActivityStack.getTopActivity()!!)
        }
    }


    fun release() {
        userInfoDialog?.run {
            setActionCallback(null)
            if (isShowing) {
                dismiss()
            }
        }
        // After release, seat clicks and showUserInfo no longer open any dialog.
        userInfoDialog = null
    }


    fun onSeatClicked(model: SeatUIModel) {
        val roomInfo = LiveRtcManager.getRoomState() ?: return
        if (roomInfo.locked) {
            if (0 == model.userId) {
                LiveRtcManager.getRoomInfo()?.dispatchStatus(UserManager.getUserId().toInt(), model.seatId)
            }else {
                userInfoDialog?.showUser(model.userId, model.seatId, model.username)
            }
        }
    }


    fun showUserInfo(userId: Int?, username: String?) {
        val roomInfo = LiveRtcManager.getRoomState() ?: return
        if (roomInfo.locked) {
            // A missing id or name skips the dialog; unlike a seat click, no seat id is passed.
            if(userId != null && username != null){
                userInfoDialog?.showUser(userId, username = username)
            }
        }
    }

}
