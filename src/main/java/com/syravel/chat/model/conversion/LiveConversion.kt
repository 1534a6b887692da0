/*
 * Converts between the chat's beans (LiveChat, Room, User, RoomUser, Invite), the UI models the
 * live screens bind, and the Agora RTM messages and channel attributes that carry them. Outgoing
 * builders stamp the current user from UserManager onto a LiveChat, serialize it with JsonUtils
 * and, for RTM sends, wrap it in a message made by the RtmManager client. Incoming converters
 * parse that JSON back and copy fields across. Several functions measure the distance from
 * UserManager.location to a user's coordinates and bucket it into a short label. The object keeps
 * no state of its own and reads only UserManager and RtmManager.
 */
package com.syravel.chat.model.conversion

import android.app.Application
import android.text.TextUtils
import app.net.paging.JsonUtils
import app.common.AppLogger
import app.rtc.RtmManager
import app.rtc.SeatEventType
import app.user.UserManager
import com.syravel.chat.R
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.Invite
import com.syravel.chat.model.bean.LiveChat
import com.syravel.chat.model.bean.LiveSeat
import com.syravel.chat.model.bean.LiveUser
import com.syravel.chat.model.bean.Room
import com.syravel.chat.model.bean.RoomUser
import com.syravel.chat.model.bean.RtmChat
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.ui.info.InviteUIModel
import com.syravel.chat.model.ui.live.LiveChatGiftUIModel
import com.syravel.chat.model.ui.live.LiveChatTextUIModel
import com.syravel.chat.model.ui.live.LiveMemberUIModel
import com.syravel.chat.model.ui.live.LiveUIModel
import com.syravel.chat.model.ui.live.LiveUserInfoUIModel
import com.syravel.chat.model.ui.live.SeatUIModel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmMessage

object LiveConversion {

    /**
     * Copies the sender identity and raw text with no parsing, so it reads the same shape that
     * textToLiveMessage sends.
     */
    fun liveChatToLiveChatTextUIModel(liveChat: LiveChat): LiveChatTextUIModel {
        return LiveChatTextUIModel().apply {
            text = liveChat.message
            userId = liveChat.userId
            userName = liveChat.userName
            userHeader = liveChat.userHeader
        }
    }

    /**
     * The message text is expected to hold a Gift serialized as giftToLiveGiftMessage writes it;
     * the sender and receiving target fields are copied alongside.
     */
    fun liveChatToLiveChatGiftUIModel(liveChat: LiveChat): LiveChatGiftUIModel {
        return LiveChatGiftUIModel().apply {
            gift = JsonUtils.fromJson(liveChat.message, Gift::class.java)
            userId = liveChat.userId
            userName = liveChat.userName
            userHeader = liveChat.userHeader
            targetId = liveChat.targetId
            targetUserName = liveChat.targetUserName
        }
    }

    /**
     * Reads back the Room that roomToLiveEditRoomMessage serialized into the message, giving null
     * whenever JsonUtils.fromJson does.
     */
    fun liveChatToRoom(liveChat: LiveChat): Room? {
        return JsonUtils.fromJson(liveChat.message, Room::class.java)
    }

    fun rtmMessageToLiveChatTextUIModel(message: RtmMessage): LiveChatTextUIModel {
        // The !! throws a NullPointerException when fromJson yields null for the message text.
        val data = JsonUtils.fromJson(message.text, LiveChat::class.java)!!
        return LiveChatTextUIModel().apply {
            text = data.message
            userId = data.userId
            userName = data.userName
            userHeader = data.userHeader
        }
    }

    /**
     * Same mapping as liveChatToLiveChatGiftUIModel; it takes a LiveChat that has already been
     * parsed, not a raw RtmMessage.
     */
    fun rtmMessageToLiveChatGiftUIModel(liveChat: LiveChat): LiveChatGiftUIModel {
        return LiveChatGiftUIModel().apply {
            gift = JsonUtils.fromJson(liveChat.message, Gift::class.java)
            userId = liveChat.userId
            userName = liveChat.userName
            userHeader = liveChat.userHeader
            targetId = liveChat.targetId
            targetUserName = liveChat.targetUserName
        }
    }

    /**
     * editRoomStatus "edit" marks a room-change message whose body is the Room JSON. With no
     * current user, userId is null and the name and header become the text "null" through Kotlin's
     * nullable toString.
     */
    fun roomToLiveEditRoomMessage(room: Room): LiveChat? {
        var user = UserManager.getCurrentUser()
        return LiveChat().apply {
            editRoomStatus = "edit"
            message = JsonUtils.toJson(room)
            userId = user?.id
            userName = user?.nickName.toString()
            userHeader = user?.userHeader.toString()
        }
    }

    /**
     * isGift set to true separates gift messages from text ones (textToLiveMessage sets it to
     * false), and the target fields record who receives the gift.
     */
    fun giftToLiveGiftMessage(gift: Gift, targetId: String, targetName: String): LiveChat? {
        var user = UserManager.getCurrentUser()
        return LiveChat().apply {
            message = JsonUtils.toJson(gift)
            this.isGift = true
            userId = user?.id
            userName = user?.nickName.toString()
            userHeader = user?.userHeader.toString()
            this.targetId = targetId
            this.targetUserName = targetName
        }
    }

    /**
     * Builds a fresh model with the raw roomId and no background; the overload below differs on
     * both.
     */
    fun roomToLiveUIModel(application: Application, data: Room): LiveUIModel {
        return LiveUIModel().apply {
            roomCover = data.roomCover
            roomUserName = data.nickName
            roomName = data.roomName
            roomUserId = data.userId
            roomId = data.roomId
            roomHot = data.hot
        }
    }

    /**
     * Fills an existing model in place rather than creating one.
     */
    fun roomToLiveUIModel(application: Application, data: Room, liveUIModel: LiveUIModel) {
        liveUIModel.roomCover = data.roomCover
        liveUIModel.roomBackground =
            if (TextUtils.isEmpty(data.roomBackground)) "" else data.roomBackground
        liveUIModel.roomUserName = data.nickName
        liveUIModel.roomName = data.roomName
        liveUIModel.roomUserId = data.userId
        // roomId is shown through the text_id_ string resource used as a format template, not as
        // the raw id.
        liveUIModel.roomId = application.getString(R.string.text_id_).format(data.roomId)
        liveUIModel.roomHot = data.hot
    }

    /**
     * userInformation stays the JSON string written by userToRtmChannelAttribute; it is not
     * decoded here.
     */
    fun seatToSeatUIModel(application: Application, data: LiveUser): SeatUIModel {
        return SeatUIModel().apply {
            avatarUrl = data.userHeader
            username = data.nickName
            userId = data.userId
            seatId = data.seatId
            seatId = data.seatId
            roleName = data.roleName
            userInformation = data.userInformation
        }
    }


    /**
     * Keying the attribute by the user id gives one channel attribute per user. The value is a
     * LiveUser JSON in the Broadcaster role at the given seat, and its userInformation is itself
     * JSON of a RoomUser, so readers must decode twice.
     */
    fun userToRtmChannelAttribute(user: User, seatId: Int): RtmChannelAttribute {
        return RtmChannelAttribute().apply {
            val liveUser = LiveUser().apply {
                roleName = "Broadcaster"
                this.seatId = seatId
                nickName = user.nickName.toString()
                userHeader = user.userHeader.toString()
                userId = user.id
                userInformation = JsonUtils.toJson(userToRoomUser(user))
            }
            key = user.id.toString()
            value = JsonUtils.toJson(liveUser)
        }
    }

    /**
     * Defaults to the current user and returns null when there is none.
     */
    fun userToRoomUser(user: User? = UserManager.getCurrentUser()): RoomUser? {
        return if (null == user) null else RoomUser().apply {
            id = user.id
            status = user.status
            // Type 0 counts as neither owner nor audience in rtmUserAttributeToMemberUIModel,
            // which treats 1 as owner and 1 to 2 as audience.
            audiencesType = 0
            // Keeps an existing positive join time and otherwise stamps the current time in
            // milliseconds.
            if (audiencesTime <= 0) {
                audiencesTime = System.currentTimeMillis()
            }
            nickName = user.nickName.toString()
            userHeader = user.userHeader.toString()
            playerType = user.playerType
            city = user.city
            countryCode = user.countryCode.toString()
            country = user.country.toString()
            showLocal = user.showlocal
            sex = user.sex
            age = user.age
            languageCode = user.languageCode
            userSign = user.userSign
            lat = user.lat
            lon = user.lng
        }
    }

    fun inviteToShareUIModel(application: Application, invite: Invite): InviteUIModel {
        return InviteUIModel().apply {
            userId = invite.userId
            userHeader = invite.headerUrl
            nickName = invite.nick
            gender = invite.sex
            age = invite.age
            this.invite = invite.roomShareStatus
            val local = invite.showLocal
            val userCity = invite.city
            val location = invite.location
            // A null or empty flag shows the location as "y" and skips the distance.
            if (local.isNullOrEmpty()) {
                showlocal = "y"
            } else {
                // The distance is set only when isLocalHidden accepts the flag and both a city and
                // coordinates exist; otherwise it stays unset, and this branch never writes
                // showlocal.
                if (UserManager.isLocalHidden(local) && !TextUtils.isEmpty(userCity) && location != null) {
                    UserManager.location?.let {
                        // Null unless the device location and both of its coordinates are present,
                        // in which case the let below is skipped.
                        var distance =
                            it.latitude?.toDouble()?.let { lat ->
                                it.longitude?.toDouble()?.let { lng ->
                                    UserConversion.distanceBetweenTwoPoint(
                                        lat,
                                        lng,
                                        location.lat,
                                        location.lon
                                    )
                                }
                            }
                        distance?.let {
                            var intDistance = distance.toInt()
                            // The value is labelled as metres and truncated to an Int: 99 gives
                            // "<100m", 350 gives "350m", 1000 gives "1000m", and 2500 gives "2km"
                            // through integer division.
                            this.distance = when {
                                intDistance < 100 -> "<100m"
                                intDistance > 1000 -> "%skm".format(intDistance / 1000)
                                else -> "%sm".format(intDistance)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes into the given model instead of returning a new one.
     */
    fun userToLiveUserInfoUIModel(user: User, model: LiveUserInfoUIModel) {
        model.userHeader = user.userHeader.toString()
        model.userName = user.nickName.toString()
        model.uid = user.id
        model.userHeader = user.userHeader.toString()
        model.gender = user.sex
        model.follow = user.follow
        model.vip = UserManager.hasPlayerType(user.playerType)
        // The age is prefixed with a middle dot and two spaces, e.g. "·  25".
        model.age = "·  ${user.age}"
        // myUser is true when the user's id equals UserManager.userId converted to Int.
        model.myUser = user.id == UserManager.userId.toInt()
        val local = user.showlocal
        if (local.isNullOrEmpty()) {
            model.showlocal = "y"
        } else {
            if (UserManager.isLocalHidden(user.showlocal) && !TextUtils.isEmpty(user.city) && user.location != null) {
                UserManager.location?.let {
                    var distance =
                        it.latitude?.toDouble()?.let { lat ->
                            it.longitude?.toDouble()?.let { lng ->
                                UserConversion.distanceBetweenTwoPoint(lat, lng, user.lat, user.lng)
                            }
                        }
                    distance?.let {
                        var intDistance = distance.toInt()
                        val strDistance = when {
                            intDistance < 100 -> "<100m"
                            intDistance > 1000 -> "%skm".format(intDistance / 1000)
                            else -> "%sm".format(intDistance)
                        }
                        // Written only when a distance was computed, e.g.
                        // "2km,<city>,<countryCode>"; otherwise address keeps its previous value.
                        model.address =
                            "${strDistance},${user.city},${user.countryCode}"
                    }
                }
            }
            // The flag is copied whether or not the distance branch ran.
            model.showlocal = user.showlocal
        }
    }

    /**
     * A null user yields a model with only its default values.
     */
    fun rtmUserAttributeToMemberUIModel(user: RoomUser?): LiveMemberUIModel {
        val memberUIModel = LiveMemberUIModel()
        if (null != user) {
            memberUIModel.userId = user.id.toString()
            memberUIModel.avatarUrl = user.userHeader
            memberUIModel.userName = user.nickName
            memberUIModel.age = " · %d".format(user.age)
            memberUIModel.sex = user.sex
            // Type 1 gives owner and audience, type 2 gives audience only, and type 0 gives
            // neither.
            memberUIModel.owner = user.audiencesType == 1
            memberUIModel.audiencesTime = user.audiencesTime
            memberUIModel.audience = 2 >= user.audiencesType && user.audiencesType >= 1
            AppLogger.error("rtmUserAttributeToMemberUIModel =${user.userHeader}")
            if (!user.showLocal.isNullOrEmpty() && user.lat > 0 && user.lat > 0 && !user.city.isNullOrEmpty()) {
                // This changes the caller's RoomUser: showLocal becomes "n" when a flag, positive
                // lat and city exist, and "y" otherwise.
                user.showLocal = "n"
                UserManager.location?.let {
                    var distance =
                        it.latitude?.toDouble()?.let { lat ->
                            it.longitude?.toDouble()?.let { lng ->
                                UserConversion.distanceBetweenTwoPoint(lat, lng, user.lat, user.lon)
                            }
                        }
                    distance?.let {
                        var intDistance = distance.toInt()
                        memberUIModel.distance = when {
                            intDistance < 100 -> "<100m"
                            intDistance > 1000 -> "%skm".format(intDistance / 1000)
                            else -> "%sm".format(intDistance)
                        }
                    }
                }
                // The address is set even when the device location is missing and no distance is
                // shown.
                memberUIModel.address = "%s,%s".format(user.city, user.countryCode)
            } else {
                user.showLocal = "y"
            }
        }
        return memberUIModel
    }

    /**
     * Returns null when the RTM client is null; otherwise the text is JSON of a LiveChat with
     * isGift false, carrying the current user.
     */
    fun textToLiveMessage(text: String): RtmMessage? {
        val user = UserManager.getCurrentUser()
        val message = LiveChat().apply {
            this.message = text
            isGift = false
            userId = user?.id
            userName = user?.nickName.toString()
            userHeader = user?.userHeader.toString()
        }
        val rtmMessage = RtmManager.instance.client?.createMessage()
        rtmMessage?.text = JsonUtils.toJson(message)
        return rtmMessage
    }

    /**
     * Builds a point-to-point seat event: an RtmChat whose type is the event's label and whose
     * message is a LiveSeat in the Audience role. It returns null without a client and logs the
     * JSON.
     */
    fun toPeerMessage(type: SeatEventType, seatId: Int, userId: Int): RtmMessage? {
        val data = RtmChat().also { chat ->
            val user = LiveSeat().apply {
                //角色默认为：听众
                roleName = "Audience"
                this.seatId = seatId
                this.userId = userId
            }
            chat.type = type.label
            chat.message = user
        }
        val message = RtmManager.instance.client?.createMessage()
        val gson = JsonUtils.toJson(data)
        message?.text = gson
        AppLogger.error("单点消息数据<text>:${gson}")
        return message
    }


}
