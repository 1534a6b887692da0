/*
 * Pairs a type string with an untyped message payload that may be null.
 */
package com.syravel.chat.model.bean

class RtmChat {
    var type: String = ""
    var message: Any? = null
}
