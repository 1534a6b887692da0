/*
 * Observable model of one friend entry; each string setter assigns the field and then calls
 * notifyPropertyChanged with the matching BR id.
 */
package com.syravel.chat.model.ui.friend

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class FriendUIModel : BaseObservable() {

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
    var userSign = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userSign)
        }

    /**
     * The default setter here means changing userId raises no binding notification.
     */
    @get:Bindable
    var userId = 0

}
