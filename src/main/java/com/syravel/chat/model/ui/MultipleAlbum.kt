/*
 * Holds one path string, copied from the constructor argument in init.
 */
package com.syravel.chat.model.ui

class MultipleAlbum(path: String) {
    var path: String = ""

    init {
        this.path = path
    }

}
