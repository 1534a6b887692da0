/*
 * Holds one room user's profile and location fields in mutable properties. City and showLocal are
 * the only nullable fields, and every other field has a non-empty-type default.
 */
package com.syravel.chat.model.bean

import com.google.gson.annotations.SerializedName

class RoomUser {
    /**
     * Gson fills this from either the id or the userId key, so both payload shapes map here.
     */
    @SerializedName(value = "id", alternate = ["userId"])
    var id = 0
    var status: String = ""
    var nickName: String = ""

    @SerializedName(value = "userHeader", alternate = ["headerUrl"])
    var userHeader: String = ""
    var playerType: String = ""
    var countryCode: String = ""
    var audiencesTime: Long = 0
    var country: String = ""

    var sex: String = ""
    var languageCode: String = ""
    var userSign: String = ""
    var age: Int = 0
    var audiencesType = 0
    var city: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0
    var showLocal: String? = null
}
