/*
 * Holds one video entry read by Gson, each field taking the JSON key in its SerializedName, with
 * url also accepting "video". The cleaned nickname and the cover URL are derived on each read, and
 * asClub copies the follow flag onto a Club.
 */
package com.syravel.chat.model.bean

import app.common.VideoUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

data class VideoItem(
    @SerializedName("videoId")
    var id: String? = null,
    /**
     * 视频URL地址
     */
    @SerializedName(value = "url", alternate = ["video"])
    var url: String? = "",
    /**
     * 用户ID
     */
    @SerializedName("userId")
    var userId: String? = null,
    /**
     * 头像URL地址
     */
    @SerializedName("userHeader")
    var userHeader: String? = null,

    /**
     * 城市
     */
    @SerializedName("city")
    var city: String? = null,
    /**
     * 国家
     */
    @SerializedName("country")
    var country: String? = null,
    /**
     * 国家编号
     */
    @SerializedName("countryCode")
    var countryCode: String? = null,
    @SerializedName("showLocal")
    var showLocal: String? = null,

    /**
     * 是否关注
     */
    @SerializedName("follow")
    var follow: Boolean = false,
    @SerializedName("status")
    var status: String = "",
    /**
     * 播放类型
     */
    @SerializedName("playerType")
    var playerType: String? = null,
    @SerializedName("nickName")
    @JvmField
    var nickName: String? = null
) : Serializable {

    /**
     * 把关注状态写入房间并返回该房间
     */
    fun asClub(club: Club): Club {
        // Changes the given club in place and returns that same instance.
        club.follow = follow
        return club
    }

    /**
     * 去掉制表符和换行符后的昵称
     */
    fun getNickName(): String? {
        // A null nickname stays null, and "Ann\nLee" becomes "AnnLee". JvmField keeps Kotlin from
        // generating a getter for nickName, so this method does not clash with one.
        return nickName?.replace("[\\t\\n\\r]".toRegex(), "")
    }

    /**
     * Because it is declared in the class body, it is left out of equals, hashCode, copy and
     * toString, and it is recomputed from url on every read.
     */
    val videoCover: String
        get() = VideoUtils.getVideoFrameUrl(url)
}
