/*
 * Observable call log row for data binding. nickName, userHeader, status and callType notify their
 * BR ids when set, while id and userId are plain fields that bound views are never told about.
 */
package com.syravel.chat.model.ui.call

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class CallLogUIModel : BaseObservable() {
    var id: String? = null

    @get:Bindable
    var nickName: String = ""
        set(nickName) {
            field = nickName
            notifyPropertyChanged(com.syravel.chat.BR.nickName)
        }

    var userId: Int? = 0

    @get:Bindable
    var userHeader: String = ""
        set(userHeader) {
            field = userHeader
            notifyPropertyChanged(com.syravel.chat.BR.userHeader)
        }

    @get:Bindable
    var status: String = ""
        set(status) {
            field = status
            notifyPropertyChanged(com.syravel.chat.BR.status)
        }

    @get:Bindable
    var callType: Int = 1
        set(type) {
            field = type
            notifyPropertyChanged(com.syravel.chat.BR.callType)
        }
}
