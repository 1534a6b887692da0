/*
 * Observable seat model where only avatarUrl and username notify their BR ids; userId, seatId,
 * roleName and userInformation are plain fields that refresh no bound view.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class SeatUIModel : BaseObservable() {
    @get:Bindable
    var avatarUrl = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatarUrl)
        }

    var userId = 0


    @get:Bindable
    var username = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.username)
        }

    var seatId = 0

    var roleName = ""

    var userInformation = ""

}
