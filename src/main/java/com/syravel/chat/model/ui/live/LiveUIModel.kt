/*
 * Observable model of one live room; each bindable setter writes the field and then notifies its
 * BR id, so views bound to roomCover, roomName, roomHot or seat update right after assignment.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class LiveUIModel : BaseObservable() {
    @get:Bindable
    var roomCover = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomCover)
        }

    @get:Bindable
    var roomBackground = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomBackground)
        }

    /**
     * Long starting at 0L, so bindings receive a Long, not an Int.
     */
    @get:Bindable
    var roomHot = 0L
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomHot)
        }

    @get:Bindable
    var roomId = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomId)
        }

    @get:Bindable
    var roomName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomName)
        }

    @get:Bindable
    var seat = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.seat)
        }

    /**
     * roomUserId is the only field here without a bindable getter or notifying setter, so bound
     * views never track its changes.
     */
    var roomUserId = 0


    @get:Bindable
    var roomUserName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomUserName)
        }

    @get:Bindable
    var roomUserHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomUserHeader)
        }
}
