/*
 * Chat-line model for text: userHeader alone notifies BR.userHeader, while userId, userName and
 * text use pass-through setters that notify nothing.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR

class LiveChatTextUIModel : BaseObservable() {
    @get:Bindable
    var userHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userHeader)
        }

    /**
     * Nullable Int starting at 0, so callers must handle null.
     */
    var userId: Int? = 0
        set(value) {
            field = value
        }

    var userName = ""
        set(value) {
            field = value
        }

    var text = ""
        set(value) {
            field = value
        }
}
