/*
 * Holds one club entry as parsed from JSON by Gson and turns it into a VideoItem. The video field
 * feeds both the VideoItem URL and the derived cover image URL. The friend and follow fields are
 * var, so they can change after parsing; the rest are fixed once built.
 */
package com.syravel.chat.model.bean

import com.syravel.chat.common.db.model.Location
import com.google.gson.annotations.SerializedName
import app.common.VideoUtils
import kotlin.jvm.JvmField

data class Club(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("video")
    val video: String? = null,
    @SerializedName("status")
    val activeDate: String = "",
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("age")
    val age: String?,
    @SerializedName("friend")
    var friend: String?,
    @SerializedName("location")
    val location: Location?,
    @SerializedName("nickName")
    @JvmField
    val nickName: String? = null,
    @SerializedName("userHeader")
    val userHeader: String? = null,
    @SerializedName("playerType")
    val playerType: String? = null,
    @SerializedName("vip")
    val vip: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("follow")
    var follow: Boolean = false,
    @SerializedName("showLocal")
    val showLocal: String? = null,
){
    /**
     * Builds a new VideoItem on each call. video becomes url and activeDate becomes status. sex,
     * age, friend, location, vip, city and countryCode are not copied.
     */
    fun asVideoItem(): VideoItem = VideoItem().apply {
        this.country = this@Club.country
        this.follow = this@Club.follow
        this.nickName = this@Club.nickName
        this.showLocal = this@Club.showLocal
        this.url = this@Club.video
        this.playerType = this@Club.playerType
        this.userHeader = this@Club.userHeader
        this.userId = this@Club.userId
        this.status = this@Club.activeDate
    }

    // Nickname with tabs and line breaks removed
    fun getNickName(): String? = this.nickName?.replace("[\\t\\n\\r]".toRegex(), "")

    /**
     * Computed again on every read rather than stored, so it always reflects the current video
     * value, which may be null.
     */
    val videoCover: String
        get() = VideoUtils.getVideoFrameUrl(this.video)
}
