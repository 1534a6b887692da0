/*
 * Each invocation returns a new LiveSeatAdapter.
 */
package com.syravel.chat.module.room

import com.syravel.chat.ui.adapter.live.LiveSeatAdapter

object SeatAdapterProvider : () -> LiveSeatAdapter {

    override fun invoke() = LiveSeatAdapter()
}
