/*
 * Observable nearby-user entry for data binding. Bindable setters notify their BR ids, while
 * follow, userId and video are plain fields. videoCover is derived from video on demand through
 * VideoUtils.getVideoFrameUrl. asVideoItem copies the entry's fields into a new VideoItem.
 */
package com.syravel.chat.model.ui.discover

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.common.VideoUtils
import com.syravel.chat.BR
import com.syravel.chat.model.bean.VideoItem

class NearbyDataUIModel : BaseObservable() {

    var follow = false

    @get:Bindable
    var nickName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.nickName)
        }

    @get:Bindable
    var distance = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.distance)
        }

    var userId = "0"

    @get:Bindable
    var userHeader: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userHeader)
        }

    @get:Bindable
    var status: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
        }

    @get:Bindable
    var userSign: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.userSign)
        }

    @get:Bindable
    var countryCode: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.countryCode)
        }

    @get:Bindable
    var country: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.country)
        }

    @get:Bindable
    var city: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.city)
        }

    @get:Bindable
    var showlocal: String = "n"
        set(value) {
            field = value
            notifyPropertyChanged(BR.showlocal)
        }

    var video: String = ""

    /**
     * Recomputed on every read, with no stored value. Changing video does not notify bindings that
     * the cover changed.
     */
    val videoCover : String
        get() = VideoUtils.getVideoFrameUrl(video)


    /**
     * Builds a fresh VideoItem on each call. video becomes its url and showlocal its showLocal,
     * while distance and userSign are left out.
     */
    fun asVideoItem(): VideoItem {
        val videoItem = VideoItem()
        videoItem.country = country
        videoItem.follow = follow
        videoItem.nickName = nickName
        videoItem.showLocal = showlocal
        videoItem.url = video
        videoItem.userHeader = userHeader
        videoItem.userId = userId
        videoItem.status = status
        videoItem.city = city
        videoItem.country = country
        videoItem.countryCode = countryCode
        return videoItem
    }

}
