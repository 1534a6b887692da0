/*
 * Observable model of one member entry; the bindable setters store the value and notify their BR
 * id, while userId, audiencesTime and showLocal change without notifying any binding.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class LiveMemberUIModel : BaseObservable() {
    @get:Bindable
    var owner = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.owner)
        }

    @get:Bindable
    var audience = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.audience)
        }

    /**
     * The bindable strings here are nullable with empty defaults, so layouts and callers must
     * accept null as well as empty.
     */
    @get:Bindable
    var avatarUrl: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.avatarUrl)
        }

    /**
     * userId is a nullable String here, unlike the Int ids in the other models, so compare it as
     * text.
     */
    var userId: String?=""
        set(value) {
            field = value
        }

    /**
     * Long starting at 0 and never notified; readers get the current value on each access.
     */
    var audiencesTime: Long = 0

    @get:Bindable
    var userName: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userName)
        }

    @get:Bindable
    var age: String?=""
        set(value) {
            field = value
            notifyPropertyChanged(BR.age)
        }

    @get:Bindable
    var sex: String?=""
        set(value) {
            field = value
            notifyPropertyChanged(BR.sex)
        }

    @get:Bindable
    var distance: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.distance)
        }

    @get:Bindable
    var address: String?=""
        set(value) {
            field = value
            notifyPropertyChanged(BR.address)
        }

    var showLocal = false


}
