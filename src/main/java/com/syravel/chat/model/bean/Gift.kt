/*
 * Mutable gift description: numeric fields start at zero and text fields at null.
 */
package com.syravel.chat.model.bean

class Gift{
    var giftName:String? = null
    var id = 0
    var money = 0
    var num = 0
    var thumbnailUrl:String? = null
    var type:String? = null
    var url: String? = null
    //0-稀有 1-不稀有
    var common: Int = 1
}
