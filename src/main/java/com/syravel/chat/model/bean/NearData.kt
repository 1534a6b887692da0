/*
 * User record whose fields are mostly strings. It derives a video cover URL and can be converted
 * into a VideoItem.
 */
package com.syravel.chat.model.bean

import com.syravel.chat.common.db.model.Location
import app.common.VideoUtils

data class NearData(
    var userId: String = "0", var status: String = "", var nick: String = "",
    var headerUrl: String = "", var userType: String = "", var city: String = "",
    var countryCode: String = "", var country: String = "", var showLocal: String = "n",
    var sex: String = "", var video: String = "", var age: String = "", var languageCode: String = "",
    var signContent: String? = "", var location: Location? = null, var follow: Boolean = false
) {
    /**
     * Passes the video field to VideoUtils. The video field defaults to an empty string.
     */
    fun getVideoCover(): String {
        return VideoUtils.getVideoFrameUrl(video)
    }

    /**
     * Copies eight fields into a new VideoItem: nick becomes nickName, video becomes url and
     * headerUrl becomes userHeader. Age, sex, city, location and the other fields are not copied.
     */
    fun asVideoItem(): VideoItem {
        return VideoItem().also {
            it.country = country;it.follow = follow;it.nickName = nick
            it.showLocal = showLocal;it.url = video;it.userHeader = headerUrl;it.userId = userId;it.status = status
        }
    }
}
