/*
 * Holds observable follow and fans counts, where each setter stores the new number before
 * notifying listeners so bound views read the updated value.
 */
package com.syravel.chat.model.ui.mine

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class CountUIModel : BaseObservable() {
    @get:Bindable
    var follow = 0
        set(value) {
            field = value
            notifyPropertyChanged(31)
        }

    @get:Bindable
    var fans = 0
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }
}
