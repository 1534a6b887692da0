package com.syravel.chat.model.bean

/**
 * Same shape as RTMToken but a separate type; token starts empty.
 */
class Rong {
    /*rong token*/
    var token: String = ""

}
