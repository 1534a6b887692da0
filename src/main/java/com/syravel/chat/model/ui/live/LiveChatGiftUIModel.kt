/*
 * Chat-line model for a gift: only userHeader notifies its BR id, and the other setters just
 * assign, so views must rebind to show their changes.
 */
package com.syravel.chat.model.ui.live

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syravel.chat.BR
import com.syravel.chat.model.bean.Gift

class LiveChatGiftUIModel : BaseObservable() {
    @get:Bindable
    var userHeader = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userHeader)
        }

    /**
     * Nullable and starting at 0; userId and gift may both be cleared to null.
     */
    var userId: Int? = 0
        set(value) {
            field = value
        }

    var userName = ""
        set(value) {
            field = value
        }

    var gift: Gift? = null
        set(value) {
            field = value
        }

    var targetId = ""
        set(value) {
            field = value
        }

    var targetUserName = ""
        set(value) {
            field = value
        }
}
