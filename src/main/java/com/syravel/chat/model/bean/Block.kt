/*
 * Mutable blacklist entry; fields default to zero or empty strings.
 */
package com.syravel.chat.model.bean

class Block {
    //黑名单创建时间
    var createTime = 0L

    var userId = 0
    var userSign: String = ""

    var nickName: String = ""
    var userHeader: String = ""
}
