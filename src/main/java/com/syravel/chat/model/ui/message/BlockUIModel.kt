/*
 * Holds avatar, username and sign strings for a data-binding layout, where each bindable setter
 * stores the value first and then notifies listeners so bound views redraw.
 */
package com.syravel.chat.model.ui.message

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class BlockUIModel : BaseObservable() {
    @get:Bindable
    var avatarUrl = ""
        set(value) {
            field = value
            notifyPropertyChanged(5)
        }

    @get:Bindable
    var username = ""
        set(value) {
            field = value
            notifyPropertyChanged(112)
        }

    /**
     * This is a plain field, so changing it sends no notification to bound views.
     */
    var id = 0

    @get:Bindable
    var sign = ""
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }
}
