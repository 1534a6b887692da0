/*
 * Wraps one tag string; its setter stores the value and then notifies BR.tag so bound text
 * refreshes.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class TagUIModel : BaseObservable() {

    @get:Bindable
    var tag = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.tag)
        }

}
