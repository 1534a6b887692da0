/*
 * Holds one user's profile, account, social-count, location, pricing and room fields as mutable
 * properties, filled by Gson from JSON keys that match the property names. Every property starts
 * with a default, so keys absent from the JSON leave those defaults in place.
 */
package com.syravel.chat.model.bean

import com.syravel.chat.common.db.model.Location
import com.google.gson.annotations.SerializedName

class User {
    var id: Int = 0
    var nickName: String? = ""
    var age: Int = 0
    var sex: String = "0"
    var playerType: String = "0"
    var birthday: String? = ""
    var city: String? = ""
    var country: String? = ""
    var countryCode: String? = ""
    var userHeader: String? = ""
    var userImgs: String? = ""
    var firstLogin: String? = ""
    var loginType: String? = ""
    /**
     * Gson fills this from either a "status" or an "activeDate" key; if both appear, the one read
     * last is kept.
     */
    @SerializedName(value = "status", alternate = ["activeDate"])
    var status: String = ""
    var token: String? = ""
    var userMoney: Int = 0
    var userMoneyAll: Int? = 0
    var userSign: String = ""
    var vip: String? = ""
    var follow: Boolean = false
    var fans_num: Int = 0
    var newFans_num: Int = 0
    var friend_num: Int = 0
    var follow_num: Int = 0
    /**
     * Matched only to the exact key "showLocal"; a lowercase "showlocal" key fills the separate
     * showlocal property instead.
     */
    @SerializedName("showLocal")
    var showLocal: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var location: Location? = null
    var showNearby: Int? = 0
    var videos: List<VideoItem>? = null
    var fansNum: Int = 0
    var focusNum: Int = 0
    var voicePrice: String = ""
    var callPrice: String? = ""
    var voiceStatus: String? = ""
    var callStatus: String? = ""
    var createTime: Long = 0L
    var isFriend: String = "0"
    var joinedRoom: UserInfoRoom? = null
    var matchAutoConfirm: Boolean? = false
    var showlocal: String? = ""
    var validTime: Long? = 0L
    var cps: String? = ""
    var userTel: String? = ""
    var weekVipExpireTime: String? = ""
    var openFriendValidate: Int = 0
    var register: String? = ""
    var languageCode: String = ""
    var openPlanetModelStatus: Boolean? = false
    var myRoomStatus: String? =""
    var myRoomId: String? =""
}
