/*
 * Binds each live seat row to its model, the presenter and the RTC mute state of the seat's user,
 * and sends debounced row clicks to the presenter. The binding captures the presenter as it is
 * when the row binds, while the click reads the field at tap time.
 */
package com.syravel.chat.ui.adapter.live

import android.view.View
import app.rtc.LiveRtcManager
import app.util.click.ClickDebounceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ItemLiveSeatBinding
import com.syravel.chat.model.ui.live.SeatUIModel
import com.syravel.chat.ui.presenter.LiveSeatPresenter

class LiveSeatAdapter : BaseQuickAdapter<SeatUIModel, BaseDataBindingHolder<ItemLiveSeatBinding>>
    (R.layout.item_live_seat) {

    var presenter: LiveSeatPresenter? = null

    override fun convert(holder: BaseDataBindingHolder<ItemLiveSeatBinding>, item: SeatUIModel) {
        holder.dataBinding?.let {
            it.setSeat(item)
            // soundOn receives LiveRtcManager.isRemoteMuted for the seat's user, queried again on
            // every bind.
            it.setSoundOn(LiveRtcManager.isRemoteMuted(item.userId))
            try {
                // Taps within 1000 ms of the previous one are dropped; with a null presenter a tap
                // does nothing.
                ClickDebounceUtils.setDebouncedClickListener(it.root, 1000L, View.OnClickListener {
                    presenter?.onSeatClicked(item)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            it.setPresenter(presenter)
            it.executePendingBindings()
        }
    }
}
