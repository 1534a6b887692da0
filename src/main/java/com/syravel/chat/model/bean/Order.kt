/*
 * Mutable record holding an id, a changeBeans amount, two user ids, a type and a createTime.
 */
package com.syravel.chat.model.bean

class Order {
    var id = ""
    var changeBeans = 0
    var userId = 0
    var userId2 = 0
    var type = ""
    var typeDesc = ""
    var remarks = ""
    var createTime: Long = 0
}
