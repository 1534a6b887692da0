/*
 * Mutable pair of url and token strings, both empty by default.
 */
package com.syravel.chat.model.bean

class OssToken {
    var url = ""
    var token = ""
}
