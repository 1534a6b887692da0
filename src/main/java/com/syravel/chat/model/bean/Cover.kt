/*
 * Serializable holder of an id, type, creation time and URL, defaulting to zero or empty.
 */
package com.syravel.chat.model.bean

import java.io.Serializable

class Cover:Serializable{
    var createTime:Long = 0
    var id:Int = 0
    var type:Int = 0
    var url:String = ""
}
