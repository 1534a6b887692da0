/*
 * Room entity for the UserInfo_v2 table that Gson can also fill from JSON. Most profile fields are
 * nullable strings.
 */
package com.syravel.chat.common.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "UserInfo_v2")
class UserInfo {

    /**
     * The key is not generated, so it must come from the data. Gson reads it from "id" or
     * "userId", and it is 0 when both are missing.
     */
    @PrimaryKey(autoGenerate = false)
    @SerializedName("id", alternate = ["userId"])
    var id = 0

    var age: String? = null

    /**
     * Starts as an empty string, not null.
     */
    var birthday: String? = ""

    var callPrice: String? = null

    var callStatus: String? = null

    var city: String? = null

    var countryCode: String? = null

    var fansNum = 0

    /**
     * Gson fills this from either "friend" or "isFriend".
     */
    @SerializedName("friend", alternate = ["isFriend"])
    var friend: String? = null

    var follow = false

    var languageCode: String? = null

    var location: Location? = null

    var nickName: String? = null

    var openFriendValidate = 0

    var playerType: String? = null

    var rate = 0.0

    var sex: String? = null

    var showlocal: String? = null

    var status: String? = null

    var userHeader: String? = null

    var userImgs: String? = null

    var userSign: String? = null

    var vip: String? = null

    var voicePrice: String? = null

    var voiceStatus: String? = null
}
