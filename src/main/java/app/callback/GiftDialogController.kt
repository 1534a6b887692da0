/*
 * Manages the dialogs of one room: the gift bottom sheet, the more-options dialog and the invite
 * dialog. The gift dialog is created in the constructor and bound to the given activity's
 * lifecycle. showGiftPanel fills it with seat members before showing it, and dismissGiftDialog
 * releases it. After a release every null-safe call in showGiftPanel does nothing.
 */
package app.callback

import androidx.fragment.app.FragmentActivity
import app.common.AppLogger
import app.room.LiveMoreDialog
import app.user.UserManager
import com.syravel.chat.model.ui.live.GiftMemberUIModel
import com.syravel.chat.model.ui.live.SeatUIModel
import com.syravel.chat.module.room.LiveInviteDialogFragment
import com.syravel.chat.ui.dialog.GiftBottomDialog
import app.lifecycle.ActivityStack
import io.common.dialog.BaseDialogFragment
import android.view.View

/**
 * 统一管理直播间相关弹窗
 */
class GiftDialogController(
    val roomId: String,
    private val activity: FragmentActivity? = ActivityStack.getTopActivity() as? FragmentActivity
) {
    var liveInviteDialog: LiveInviteDialogFragment? = null
    var giftDialog: GiftBottomDialog? = null

    init {
        if (giftDialog == null) {
            // The dialog is built from the top activity, which must not be null here. The
            // lifecycle binding uses the activity parameter, which may be null.
            giftDialog = GiftBottomDialog(ActivityStack.getTopActivity()!!,"d")
            activity?.let { giftDialog?.bindLifecycle(it) }
        }
    }

    fun dismissGiftDialog() {
        // The listener is cleared first, so the released dialog keeps no callback.
        giftDialog?.setListener(null)
        if (giftDialog?.isShowing == true) {
            giftDialog?.dismiss()
        }
        giftDialog = null
    }

    fun showGiftPanel(
        activity: FragmentActivity, seats: List<SeatUIModel>, mChannelName: String,
        toUserId: Int,
    ) {
        if (activity.isFinishing) return
        if (giftDialog?.isShowing == true) return
        val list: ArrayList<GiftMemberUIModel> = ArrayList()
        val user = UserManager.getCurrentUser()
        for(m in seats) {
            // Seats with userId 0 are skipped.
            if (m.userId != 0) {
                val member = GiftMemberUIModel()
                member.seatId = m.seatId
                member.userId = m.userId
                member.userHeader = m.avatarUrl
                member.userName = m.username
                AppLogger.error("")
                // This is false when there is no current user, because a null id never equals an
                // Int.
                member.oneself = user?.id == m.userId
                list.add(member)
            }
        }
        giftDialog?.setMembers(list)
        giftDialog?.setChannelName(mChannelName)
        giftDialog?.setSingleUserId(toUserId)
        // Members are set on the calling thread, and only showing the dialog is posted to the UI
        // thread.
        activity.runOnUiThread {
            giftDialog?.show()
        }
    }

    fun onMoreClick(view: View) {
        if (activity != null) {
            LiveMoreDialog(activity).show()
        }
    }

    fun onInviteClick(view: View) {
        if (liveInviteDialog == null) {
            val fragment: BaseDialogFragment = LiveInviteDialogFragment(roomId)
            activity?.supportFragmentManager?.let { fragment.show(it) }
        }
    }
}
