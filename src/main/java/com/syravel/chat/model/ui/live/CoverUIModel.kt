/*
 * Wraps one url for data binding; setting it notifies BR.url so bound views reread it.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class CoverUIModel : BaseObservable() {

    @get:Bindable
    var url = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.url)
        }

}
