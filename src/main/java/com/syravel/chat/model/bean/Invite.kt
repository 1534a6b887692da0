/*
 * Holds one user's profile as a mutable bean; every field starts with a non-null default except
 * location, which stays null until set.
 */
package com.syravel.chat.model.bean

import com.syravel.chat.common.db.model.Location

class Invite {
    var userId: Int = 0
    var nick: String = ""
    var headerUrl: String = ""
    var userType: String = ""
    var city: String = ""
    var status: Int = 0
    var location: Location? = null
    var countryCode: String = ""
    var country: String = ""
    var showLocal: String = ""
    var roomShareStatus: Boolean = false
    var sex: String = ""
    var age: String = ""
    var languageCode: String = ""
    var signContent: String = ""
}
