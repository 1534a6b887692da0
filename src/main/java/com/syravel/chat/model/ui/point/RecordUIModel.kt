/*
 * Holds observable type, amount and time strings for one record row, where each setter stores the
 * value and then notifies listeners so bound views refresh.
 */
package com.syravel.chat.model.ui.point

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class RecordUIModel : BaseObservable() {
    @get:Bindable
    var type = ""
        set(value) {
            field = value
            notifyPropertyChanged(102)
        }

    @get:Bindable
    var money: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(61)
        }

    @get:Bindable
    var time: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(100)
        }
}
