/*
 * Backs one user row: each bindable string setter writes the field first, then notifies its BR id
 * so observing views reread it.
 */
package com.syravel.chat.model.ui.info

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class FollowUIModel : BaseObservable() {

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
     * There is no notifying setter, so bound views pick up userId changes only on rebind.
     */
    @get:Bindable
    var userId = 0

}
