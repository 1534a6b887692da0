/*
 * Observable user profile state for data binding. Each bindable setter stores the value, then
 * calls notifyPropertyChanged with the generated BR id of the same name, so bound views re-read
 * that property. city, country and countryCode are plain fields with no notification. Several
 * defaults are not empty: showlocal starts as "y", live as "1", and myUser and friend as true.
 */
package com.syravel.chat.model.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR
import java.util.ArrayList

class UserUIModel : BaseObservable() {

    /**
     * Every setter below must pass its own BR id. A mismatched id would refresh the wrong binding
     * and leave this one stale.
     */
    @get:Bindable
    var follow: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.follow)
        }

    @get:Bindable
    var vip: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.vip)
        }

    @get:Bindable
    var username = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.username)
        }

    @get:Bindable
    var bio: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.bio)
        }

    @get:Bindable
    var birthDay: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.birthDay)
        }

    @get:Bindable
    var avatarUrl: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatarUrl)
        }

    @get:Bindable
    var gender: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.gender)
        }

    @get:Bindable
    var address: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.address)
        }

    /**
     * This is the only nullable property here, so bindings must handle null. A new model reads "y"
     * until it is assigned.
     */
    @get:Bindable
    var showlocal: String? = "y"
        set(value) {
            field = value
            notifyPropertyChanged(BR.showlocal)
        }

    @get:Bindable
    var age: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.age)
        }

    @get:Bindable
    var status: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
        }

    @get:Bindable
    var id: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.id)
        }

    @get:Bindable
    var registerTime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.registerTime)
        }

    var city = ""
    var country = ""
    var countryCode = ""

    /**
     * Defaults to "1" rather than empty, so an unset model already carries a live value.
     */
    @get:Bindable
    var live: String = "1"
        set(value) {
            field = value
            notifyPropertyChanged(BR.live)
        }

    @get:Bindable
    var roomId: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomId)
        }

    @get:Bindable
    var roomCover: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.roomCover)
        }

    @get:Bindable
    var playerType: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.playerType)
        }

    /**
     * myUser and friend both default to true, so a freshly built model reads as the viewer's own
     * user and a friend until they are set.
     */
    @get:Bindable
    var myUser: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.myUser)
        }

    @get:Bindable
    var friend: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.friend)
        }

    @get:Bindable
    var userImages: List<String> = ArrayList()
        set(value) {
            field = value
            notifyPropertyChanged(BR.userImages)
        }

}
