/*
 * Holds one task entry whose icon, content, point and status notify bound views when set, while
 * progress, taskId and targetType are plain fields that change silently.
 */
package com.syravel.chat.model.ui.task

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class TaskCenterUIModel : BaseObservable() {
    @get:Bindable
    var icon: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

    @get:Bindable
    var content = ""
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var point = ""
        set(value) {
            field = value
            notifyPropertyChanged(72)
        }

    var progress = ""

    /**
     * Defaults to 1 until a value is assigned, and each assignment refreshes the bound views.
     */
    @get:Bindable
    var status = 1
        set(value) {
            field = value
            notifyPropertyChanged(97)
        }

    var taskId = ""

    var targetType = 0
}
