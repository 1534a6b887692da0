/*
 * Mutable friend record whose fields all have defaults, so an instance can be built empty and
 * filled later.
 */
package com.syravel.chat.model.bean

import com.syravel.chat.common.db.model.Location

class Friend{
    var createTime: Long = 0
    var location: Location? = null
    var userId: Int = 0
    var shipId: String = ""
    var status: String = ""
    var nickName: String = ""
    var userHeader: String = ""
    var userSign: String = ""
    var sex: String = ""
    var age: String = ""
    var city: String = ""
    /**
     * Only string field defaulting to "y" rather than empty.
     */
    var showLocal: String = "y"
}
