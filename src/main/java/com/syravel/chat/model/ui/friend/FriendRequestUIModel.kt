/*
 * Observable model of one friend request row; each string setter stores its value before notifying
 * its BR id, so bound views redraw with the new value.
 */
package com.syravel.chat.model.ui.friend

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class FriendRequestUIModel : BaseObservable() {

    @get:Bindable
    var userHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userHeader)
        }

    @get:Bindable
    var nickName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickName)
        }

    @get:Bindable
    var time = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.time)
        }

    @get:Bindable
    var status = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
        }

    var shipId = ""

    /**
     * Marked bindable, but the default setter notifies nothing, so views see a new userId only on
     * rebind.
     */
    @get:Bindable
    var userId = 0

}
