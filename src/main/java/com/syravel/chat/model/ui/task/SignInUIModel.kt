/*
 * Holds an observable exists flag plus days and score strings for a sign-in view, where every
 * setter stores the value before notifying bound views.
 */
package com.syravel.chat.model.ui.task

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class SignInUIModel : BaseObservable() {
    @get:Bindable
    var exists = false
        set(value) {
            field = value
            notifyPropertyChanged(29)
        }

    @get:Bindable
    var days = ""
        set(value) {
            field = value
            notifyPropertyChanged(26)
        }

    @get:Bindable
    var score = ""
        set(value) {
            field = value
            notifyPropertyChanged(86)
        }
}
