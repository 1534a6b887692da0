/*
 * Carries vip and sex values, which default to false and an empty string.
 */
package com.syravel.chat.model.bean

class RongExtra {
    /*是否vip*/
    var vip: Boolean = false

    var sex: String = ""
}
