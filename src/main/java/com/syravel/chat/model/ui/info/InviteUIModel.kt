/*
 * Observable model whose bindable setters each store the value and then notify the matching BR id,
 * so views reread just that property; video and userId are plain fields with no notification.
 */
package com.syravel.chat.model.ui.info

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class InviteUIModel : BaseObservable() {

    @get:Bindable
    var invite = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.invite)
        }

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
    var age = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.age)
        }

    @get:Bindable
    var distance = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.distance)
        }

    /**
     * Stored as a string with default "0", so comparisons against it must use text, not numbers.
     */
    @get:Bindable
    var gender = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.gender)
        }

    /**
     * The default is "n" here, while LiveUserInfoUIModel defaults its showlocal to "y".
     */
    @get:Bindable
    var showlocal = "n"
        set(value) {
            field = value
            notifyPropertyChanged(BR.showlocal)
        }

    var video = ""

    var userId = 0
}
