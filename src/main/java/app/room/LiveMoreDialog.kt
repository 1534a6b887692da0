package app.room

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.rtc.LiveRtcManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syravel.chat.R

/**
 * The room's "more" sheet, opened from GiftDialogController. A tapped entry closes the sheet and
 * posts its ResultType on LiveEventBus "room_more_result_type", where VoiceLiveFragment acts on it.
 * The owner gets dissolve and edit, the others report; sign out and put away are for everyone.
 */
class LiveMoreDialog(activity: FragmentActivity) : BottomSheetDialog(activity) {

    enum class ResultType {
        REPORT, DISSOLUTION, EDITROOM, SIGNOUT, PUTITAWAY
    }

    init {
        setContentView(R.layout.dialog_live_more)
        val isOwner = LiveRtcManager.getRoomState()?.isOwner() == true
        bindEntry(R.id.moreReport, ResultType.REPORT, !isOwner)
        bindEntry(R.id.moreDissolution, ResultType.DISSOLUTION, isOwner)
        bindEntry(R.id.moreEditRoom, ResultType.EDITROOM, isOwner)
        bindEntry(R.id.moreSignOut, ResultType.SIGNOUT, true)
        bindEntry(R.id.morePutAway, ResultType.PUTITAWAY, true)
    }

    private fun bindEntry(id: Int, type: ResultType, shown: Boolean) {
        val view = findViewById<View>(id) ?: return
        view.visibility = if (shown) View.VISIBLE else View.GONE
        view.setOnClickListener {
            dismiss()
            LiveEventBus.get("room_more_result_type", ResultType::class.java).post(type)
        }
    }
}
