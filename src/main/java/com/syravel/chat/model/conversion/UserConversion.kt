/*
 * Copies server user data into view models and into a UserInfo record, turning raw fields into
 * display text and flags. cloneDataFromUserInfo and toInviteUIModel both follow a location rule.
 * An empty showlocal becomes "y". Otherwise a distance is measured only when
 * UserManager.isLocalHidden returns true and a city and coordinates are present on both sides.
 * That distance is computed with distanceBetweenTwoPoint from UserManager.getLocation() and turned
 * into a short label. Localized text is read through App.instance, and the object keeps no state
 * of its own.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import android.text.TextUtils
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.common.db.model.Location
import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.model.bean.ConversationShip
import com.syravel.chat.model.bean.Friend
import com.syravel.chat.model.bean.NearData
import com.syravel.chat.model.bean.RongExtra
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.ui.UserUIModel
import com.syravel.chat.model.ui.info.InviteUIModel
import com.syravel.chat.model.ui.mine.CountUIModel
import app.user.UserManager

object UserConversion {

    /**
     * Fills only the basic profile fields of an existing UserUIModel in place and leaves gender,
     * room, counts and location untouched. For id 42 the id text is "ID:42".
     */
    fun cloneDataFromUser(
        user: User,
        userUIModel: UserUIModel
    ) {
        userUIModel.username = user.nickName.toString()
        userUIModel.bio = user.userSign
        userUIModel.birthDay = user.birthday.toString()
        userUIModel.avatarUrl = user.userHeader.toString()
        userUIModel.vip = UserManager.hasPlayerType(user.playerType)
        userUIModel.id = String.format("ID:%s", user.id)
    }

    /**
     * Writes the full profile state in place and returns nothing. userUIModel gets display text
     * and flags, and countUIModel gets the fan and follow counts, so callers see the results
     * through the objects they passed in.
     */
    fun cloneDataFromUserInfo(
        user: User,
        userUIModel: UserUIModel,
        countUIModel: CountUIModel
    ) {
        userUIModel.username = user.nickName.toString()
        userUIModel.bio = user.userSign
        userUIModel.birthDay = user.birthday.toString()
        userUIModel.avatarUrl = user.userHeader.toString()
        // Only the exact value "0" maps to the female label. Any other value, including null or
        // empty, shows the male label.
        userUIModel.gender =
            if (TextUtils.equals("0", user.sex)) App.instance.getString(R.string.text_female) else App.instance.getString(
                R.string.text_male
            )
        // Unlike cloneDataFromUser, which uses a fixed "ID:%s", this uses the localized text_id_
        // template.
        userUIModel.id = String.format(App.instance.getString(R.string.text_id_), user.id.toString())
        userUIModel.playerType = user.playerType
        userUIModel.follow = user.follow
        userUIModel.live = user.myRoomStatus.toString()
        userUIModel.roomId = user.myRoomId.toString()
        userUIModel.status = user.status
        // A null city, country or countryCode becomes an empty string.
        userUIModel.city = user?.city ?: ""
        userUIModel.country = user?.country ?: ""
        userUIModel.countryCode = user?.countryCode ?: ""
        // The profile is marked as the signed-in user's own by comparing ids as strings with
        // UserManager.getUserId().
        userUIModel.myUser = user.id.toString() == UserManager.getUserId()
        // isFriend is converted to Int and mapped to a ConversationShip. Both completeShip and
        // refuseShip count as friend, and every other state does not.
        userUIModel.friend =
            ConversationShip.getConversationShipByValue(user.isFriend.toInt()) == ConversationShip.completeShip ||
                ConversationShip.getConversationShipByValue(user.isFriend.toInt()) == ConversationShip.refuseShip



        // If the user has joined a room, that room's id and cover replace the myRoomId written
        // above, so these two writes must stay in this order.
        if (user.joinedRoom != null) {
            user.joinedRoom?.let {
                userUIModel.roomId = it.roomId
                userUIModel.roomCover = it.roomCover
            }
        }

        userUIModel.vip = UserManager.hasPlayerType(user.playerType)
        userUIModel.age = String.format(
            App.instance.getString(R.string.text_years_old),
            user.age
        )


        // Null or empty showlocal is set to "y". Otherwise the original value is kept, and address
        // is built only in the nested case below.
        if (user.showlocal.isNullOrEmpty()) {
            userUIModel.showlocal = "y"
        } else {
            // address is written only when the flag counts as hidden, city is non-empty, the user
            // has a location and the viewer's latitude and longitude are both known. If any of
            // these is missing, address is left unchanged.
            if (UserManager.isLocalHidden(user.showlocal) && !TextUtils.isEmpty(user.city)) {
                // 当前是否已有位置信息
                val location = user.location
                if (location != null) {
                    val currentLocation = UserManager.getLocation()
                    if (currentLocation != null) {
                        var distance: Int? = null
                        val latitude = currentLocation.latitude
                        if (latitude != null) {
                            val longitude = currentLocation.longitude
                            if (longitude != null) {
                                distance = distanceBetweenTwoPoint(
                                    latitude,
                                    longitude,
                                    location.lat,
                                    location.lon
                                )
                            }
                        }
                        if (distance != null) {
                            var distanceStr: String
                            // Buckets the distance in metres: 50 gives "<100m", 450 gives "450m"
                            // and exactly 1000 gives "1000m". 2750 gives "2km" because integer
                            // division drops the remainder.
                            if (distance < 100) {
                                distanceStr = "<100m"
                            } else if (distance > 1000) {
                                distanceStr = String.format("%skm", distance / 1000)
                            } else {
                                distanceStr = String.format("%sm", distance)
                            }
                            // Joins the distance label, city and country code with commas, for
                            // example "2km,<city>,<code>".
                            userUIModel.address = String.format(
                                "%s,%s,%s",
                                distanceStr,
                                user.city,
                                user.countryCode
                            )
                        }
                    }
                }
            }
            userUIModel.showlocal = user.showlocal
        }
        // 计算日期
        val betweenTimestamp = System.currentTimeMillis() - user.createTime
        // Counts whole days since createTime in milliseconds, truncated, so 36 hours gives 1.
        val betweenTimestampDays = betweenTimestamp / (24 * 60 * 60 * 1000)
        // 400 days gives 1 year, but the day count is what gets formatted. Under 365 days the
        // day count is used as well. Both cases use the text_days template.
        val betweenTimestampYears = betweenTimestampDays / 365
        if (betweenTimestampYears >= 1) {
            userUIModel.registerTime = String.format(
                App.instance.getString(R.string.text_days),
                betweenTimestampDays.toString()
            )
        } else {
            userUIModel.registerTime =
                String.format(App.instance.getString(R.string.text_days), betweenTimestampDays.toString())
        }
        // The counts go into countUIModel, not userUIModel.
        userUIModel.let {
            countUIModel.fans = user.fansNum
            countUIModel.follow = user.focusNum
        }
    }

    /**
     * 计算两个经纬度之间的距离（单位：米）
     */
    fun distanceBetweenTwoPoint(
        srcLat: Double,
        srcLng: Double,
        desLat: Double,
        desLng: Double
    ): Int {
        // The radius is in miles, so earthRadius * c is in miles, and the 1609 factor below turns
        // that into metres.
        val earthRadius = 3958.75
        val latDiff = Math.toRadians(desLat - srcLat)
        val lngDiff = Math.toRadians(desLng - srcLng)
        // Haversine term: the squared half chord between the two points, with latitudes and
        // differences in radians.
        val a = Math.sin(latDiff / 2) *
            Math.sin(latDiff / 2) +
            Math.cos(Math.toRadians(srcLat)) *
            Math.cos(Math.toRadians(desLat)) *
            Math.sin(lngDiff / 2) *
            Math.sin(lngDiff / 2)
        // Central angle in radians, computed with atan2 of the square roots of a and 1 - a.
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        val distance = earthRadius * c

        val meterConversion = 1609.0
        // toInt truncates, so 99.9 m returns 99, which the callers label "<100m".
        return (distance * meterConversion).toInt()
    }

    /**
     * Builds an invite row from a NearData, a Friend or both. friend is applied second, so when
     * both are given it overwrites every field nearData set. With neither, the model keeps its
     * defaults and showlocal becomes "y".
     */
    fun toInviteUIModel(
        application: Application,
        nearData: NearData? = null,
        friend: Friend? = null
    ): InviteUIModel {
        val inviteUIModel = InviteUIModel()
        var showLocal: String? = null
        var city: String? = null
        var location: Location? = null
        if (nearData != null) {
            inviteUIModel.userId = nearData.userId.toInt()
            inviteUIModel.userHeader = nearData.headerUrl
            inviteUIModel.nickName = nearData.nick
            inviteUIModel.gender = nearData.sex
            inviteUIModel.age = nearData.age
            showLocal = nearData.showLocal
            city = nearData.city
            location = nearData.location
        }
        if (friend != null) {
            inviteUIModel.userId = friend.userId
            inviteUIModel.userHeader = friend.userHeader
            inviteUIModel.nickName = friend.nickName
            inviteUIModel.gender = friend.sex
            inviteUIModel.age = friend.age
            showLocal = friend.showLocal
            city = friend.city
            location = friend.location

        }
        // Unlike cloneDataFromUserInfo, a non-empty showLocal is not copied into
        // inviteUIModel.showlocal. Only the empty case writes that field.
        if (showLocal.isNullOrEmpty()) {
            inviteUIModel.showlocal = "y"
        } else {
            // A non-hidden flag, an empty city or a null location here leaves distance unset.
            if (UserManager.isLocalHidden(showLocal)
                && !TextUtils.isEmpty(city)
                && location != null
            ) {
                val currentLocation = UserManager.getLocation()
                if (currentLocation != null) {
                    var distance: Int? = null
                    val latitude = currentLocation.latitude
                    if (latitude != null) {
                        val longitude = currentLocation.longitude
                        if (longitude != null) {
                            distance = distanceBetweenTwoPoint(
                                latitude,
                                longitude,
                                location.lat,
                                location.lon
                            )
                        }
                    }
                    if (distance != null) {
                        var distanceStr: String
                        if (distance < 100) {
                            distanceStr = "<100m"
                        } else if (distance > 1000) {
                            distanceStr = String.format("%skm", distance / 1000)
                        } else {
                            distanceStr = String.format("%sm", distance)
                        }
                        // Only the distance label is stored. City and country code are not
                        // appended as they are in the profile address.
                        inviteUIModel.distance = distanceStr

                    }
                }
            }
        }
        return inviteUIModel
    }

    /**
     * Carries only sex and a vip flag, which comes from playerType through
     * UserManager.hasPlayerType.
     */
    fun userToRongExtra(user: User): RongExtra {
        val rongExtra = RongExtra()
        rongExtra.sex = user.sex
        rongExtra.vip = UserManager.hasPlayerType(user.playerType)
        return rongExtra
    }

    /**
     * Copies the fields one by one into a fresh UserInfo. vip comes from user.vip rather than from
     * playerType as in the UI mappings, age becomes a string, and fansNum comes from fans_num.
     */
    fun userToUserInfo(user: User): UserInfo {
        val userInfo = UserInfo()
        userInfo.age = user.age.toString()
        userInfo.callPrice = user.callPrice
        userInfo.callStatus = user.callStatus
        userInfo.city = user.city
        userInfo.countryCode = user.countryCode
        userInfo.follow = user.follow
        userInfo.friend = user.isFriend
        userInfo.id = user.id
        userInfo.nickName = user.nickName
        userInfo.playerType = user.playerType
        userInfo.location = user.location
        userInfo.sex = user.sex
        userInfo.showlocal = user.showlocal
        userInfo.status = user.status
        userInfo.userHeader = user.userHeader
        userInfo.userImgs = user.userImgs
        userInfo.userSign = user.userSign
        userInfo.fansNum = user.fans_num
        userInfo.vip = user.vip
        userInfo.languageCode = user.languageCode
        userInfo.voicePrice = user.voicePrice
        userInfo.voiceStatus = user.voiceStatus
        userInfo.birthday = user.birthday
        userInfo.openFriendValidate = user.openFriendValidate
        return userInfo
    }

}
