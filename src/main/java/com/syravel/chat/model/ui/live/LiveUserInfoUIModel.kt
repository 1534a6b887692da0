/*
 * Observable user-info model; each bindable setter stores the value and notifies its BR id, and
 * three read-only values give layouts a localized label and two drawable ids.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.App
import com.syravel.chat.BR
import com.syravel.chat.R

class LiveUserInfoUIModel : BaseObservable() {

    @get:Bindable
    var vip = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.vip)
        }

    @get:Bindable
    var uid = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.uid)
        }

    @get:Bindable
    var userHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userHeader)
        }

    @get:Bindable
    var userName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userName)
        }

    @get:Bindable
    var age = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.age)
        }

    @get:Bindable
    var gender="0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.gender)
        }

    @get:Bindable
    var address = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.address)
        }

    @get:Bindable
    var myUser = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.myUser)
        }

    @get:Bindable
    var follow = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.follow)
        }


    /**
     * Nullable with default "y", so null must be handled alongside the string values.
     */
    @get:Bindable
    var showlocal: String? = "y"
        set(value) {
            field = value
            notifyPropertyChanged(BR.showlocal)
        }

    /**
     * Resolved once at construction through App.instance, so the application instance must exist
     * first and the text does not follow a later locale change.
     */
    val textID: String = App.instance.getString(R.string.text_id_)

    /**
     * Fixed drawable resource ids for the female and male icons, readable by bindings like any
     * other property.
     */
    val ic_female = R.drawable.ic_female_small

    val ic_male = R.drawable.ic_male_small
}
