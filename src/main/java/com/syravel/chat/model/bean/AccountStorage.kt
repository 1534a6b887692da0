/*
 * Mutable account fields, defaulting to empty strings and zero age.
 */
package com.syravel.chat.model.bean

class AccountStorage {
    var age=0
    var account = ""
    var countryRes = ""
    var countryCode = ""
    var name = ""
    var birthDay = ""
    var userHeader = ""
    var sex = ""
}
