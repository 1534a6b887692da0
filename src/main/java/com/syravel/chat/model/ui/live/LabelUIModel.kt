/*
 * Copies label and type from the constructor; check starts false and can be changed freely.
 */
package com.syravel.chat.model.ui.live

class LabelUIModel(label: String, type: Int) {
    var label = ""

    var type = 0

    var check = false

    init {
        this.label = label
        this.type = type
    }
}
