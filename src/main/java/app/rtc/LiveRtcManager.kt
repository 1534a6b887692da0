/*
 * Keeps one lazily created RtcSessionThread behind a synchronized accessor and sends all room
 * operations through it. Each helper reads the session's room state, RTC channel or engine on
 * every call. When no session exists, a call does nothing, so calls made before startSession or
 * after release have no effect. The muting helpers share state: setRemoteAudioMuted restores
 * per-user mutes from handUpUids when unmuting, and mute and resume toggle the UserManager ready
 * flag as a guard. Member helpers change the shared users map and pass it, or a sorted UI list, to
 * a callback.
 */
package app.rtc

import app.binding.LiveFloatWindowManager
import app.common.AppLogger as LogUtils
import app.coroutine.logWarning
import app.net.paging.JsonUtils
import app.user.UserManager
import com.syravel.chat.App
import com.syravel.chat.model.bean.RoomUser
import com.syravel.chat.model.conversion.LiveConversion
import com.syravel.chat.model.ui.live.LiveMemberUIModel
import io.agora.rtc.Constants
import io.agora.rtc.RtcChannel
import io.agora.rtc.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmClient
import kotlin.jvm.JvmStatic

object LiveRtcManager {
    @JvmField
    var session: RtcSessionThread? = null

    /**
     * Synchronized on the same lock as startSession and release, so readers see the session those
     * methods assign or clear.
     */
    @Synchronized
    @JvmStatic
    fun getSession(): RtcSessionThread? {
        return session
    }

    @Synchronized
    @JvmStatic
    fun startSession() {
        // Only the first call creates a session. Later calls keep the existing thread until
        // release clears it.
        if (session == null) {
            session = RtcSessionThread(App.instance)
            session?.let { thread ->
                thread.start()
                thread.connect()
            }
        }
    }

    @Synchronized
    @JvmStatic
    fun release() {
        // Quits the thread and then waits for it to finish before clearing the field. An interrupt
        // while waiting is only printed, and the field is still set to null.
        session?.let { thread ->
            thread.quit()
            try {
                thread.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            session = null
        }
    }

    @JvmStatic
    fun getRoomState(): RoomState? {
        return getSession()?.roomState
    }

    @JvmStatic
    fun getRoomInfo(): RoomEventHub? {
        return getSession()?.roomEventHub
    }

    @JvmStatic
    fun getChannel(): RtcChannel? {
        return getSession()?.channel
    }

    @JvmStatic
    fun getEngine(): RtcEngine? {
        return getSession()?.engine
    }

    @JvmStatic
    fun getRtmChannel(): RtmChannel? {
        return getSession()?.rtmChannel
    }

    @JvmStatic
    fun getRtmClient(): RtmClient? {
        return RtmManager.instance.client
    }

    fun fetchUserAttributes(
        userId: String, callback: ((HashMap<String, RoomUser>) -> Unit)?
    ) {
        // The key list holds only the user id, so the request asks for just the attribute keyed by
        // that user's own id.
        val attributes = mutableListOf<String>()
        attributes.add(userId)
        getRtmClient()?.getUserAttributesByKeys(userId, attributes, MemberAttributeCallback(callback))
    }

    class MemberAttributeCallback(
        private val callback: ((HashMap<String, RoomUser>) -> Unit)?
    ) : ResultCallback<List<RtmAttribute>> {

        /**
         * Each attribute key becomes a users map key, and its JSON value is parsed as a RoomUser.
         * The callback receives the whole map once per attribute, not once at the end. An empty or
         * null result, or a missing room state, returns without calling back.
         */
        override fun onSuccess(attributes: List<RtmAttribute>?) {
            if (attributes.isNullOrEmpty()) {
                return
            }
            val roomState = getRoomState() ?: return
            for (attr in attributes) {
                val json = attr.value
                val roomUser = JsonUtils.fromJson(json, RoomUser::class.java)
                LogUtils.error("addOrUpdateMembersLocalUser =${roomUser?.audiencesTime}")
                roomState.users[attr.key] = roomUser
                callback?.invoke(roomState.users)
            }
        }

        /**
         * Failures are ignored, so the callback is never invoked on error.
         */
        override fun onFailure(errorInfo: ErrorInfo?) {
        }
    }

    /**
     * Returns null when there is no room state, which is why callers compare the result with ==
     * true.
     */
    fun isRemoteMuted(uid: Int): Boolean? {
        return getRoomState()?.handUpUids?.contains(uid)
    }

    fun pause() {
        getRoomState()?.let { room ->
            if (room.locked && !room.joined) {
                room.joined = true
                LogUtils.error("暂停直播流")
                getEngine()?.muteLocalAudioStream(true)
                setRemoteAudioMuted(true)
                if (room.screenOn) {
                    LiveFloatWindowManager.getInstance().hideFloatingWindow()
                }
            }
        }
    }

    fun setRemoteAudioMuted(muted: Boolean) {
        getChannel()?.muteAllRemoteAudioStreams(muted)
        // Unmuting everyone would also unmute users in handUpUids, so each seat whose user id is
        // listed there is muted again on its own.
        if (!muted) {
            getRoomState()?.let { room ->
                for (seat in room.seats) {
                    if (isRemoteMuted(seat.userId) == true) {
                        getChannel()?.muteRemoteAudioStream(seat.userId, true)
                    }
                }
            }
        }
    }

    fun mute() {
        // A ready flag of true means mute already ran. The flag is set even when the room uid is 0
        // and nothing is muted, so resume still clears it later.
        if (UserManager.isReady()) {
            return
        }
        UserManager.setReady(true)
        getEngine()?.let { engine ->
            getRoomState()?.let { room ->
                if (room.uid == 0) {
                    return
                }
                if (!room.mutedAll) {
                    setRemoteAudioMuted(true)
                }
                if (!room.autoSubscribe) {
                    engine.muteLocalAudioStream(true)
                }
            }
        }
    }

    fun removeMember(
        userId: String, callback: ((HashMap<String, RoomUser>) -> Unit)?
    ) {
        val room = getRoomState() ?: return
        room.users.remove(userId)
        callback?.invoke(room.users)
    }

    fun filterMembers(
        userIds: List<String?> = mutableListOf(),
        reversed: Boolean = false,
        callback: ((List<LiveMemberUIModel>) -> Unit)? = null
    ) {
        val room = getRoomState() ?: return
        logWarning("rtcConfigMembersToMemberUIModel ${userIds.size}")
        // Drops the owner and any user whose numeric id, as a string, is in userIds. For example,
        // id 42 is removed when userIds contains "42".
        val filtered = room.users?.filterNot {
            logWarning("filter ${it.value.id}")
            logWarning("filter ${userIds.contains(it.value.id.toString())}")
            return@filterNot room.isOwnerUid(it.value.id) || userIds.contains(it.value.id.toString())
        }
        // By default, larger audiencesTime sorts first. For times 100 and 300, compare gives
        // 300-100=200, so 300 leads. With reversed set, the order is ascending.
        val members = filtered?.map {
            LiveConversion.rtmUserAttributeToMemberUIModel(it.value)
        }?.sortedWith { o1, o2 ->
            compareAudienceTime(reversed, o1, o2)
        }
        if (members != null) {
            for (member in members) {
                LogUtils.error("sort =${member.audiencesTime}")
            }
            callback?.invoke(members)
        }
    }

    /**
     * The Long difference is converted to Int, and the sign gives the order.
     */
    private fun compareAudienceTime(
        reversed: Boolean, o1: LiveMemberUIModel?, o2: LiveMemberUIModel?
    ) = if (reversed) {
        (o1?.audiencesTime!! - o2?.audiencesTime!!).toInt()
    } else {
        (o2?.audiencesTime!! - o1?.audiencesTime!!).toInt()
    }

    fun switchToAudience() {
        getRoomState()?.let { room ->
            room.role = Constants.CLIENT_ROLE_AUDIENCE
            room.autoSubscribe = true
            room.micMuted = false
            // An audience member holds no seat count, shown as -1.
            room.seatCount = -1
            getChannel()?.setClientRole(room.role)
        }
    }

    fun switchToBroadcaster(seatCount: Int) {
        getRoomState()?.let { room ->
            room.role = Constants.CLIENT_ROLE_BROADCASTER
            // A new broadcaster starts with the mic muted and auto-subscribe off.
            room.autoSubscribe = false
            room.micMuted = true
            room.seatCount = seatCount
            getChannel()?.setClientRole(room.role)
        }
    }

    fun isBroadcaster(role: Int): Boolean {
        return role == Constants.CLIENT_ROLE_BROADCASTER
    }

    fun setRemoteMuted(uid: Int, state: Int) {
        val room = getRoomState() ?: return
        // A state of 1 mutes the user and records them in handUpUids, which
        // setRemoteAudioMuted(false) honours. Any other value unmutes the user and removes them.
        if (state == 1) {
            getChannel()?.muteRemoteAudioStream(uid, true)
            room.handUpUids.add(uid)
        } else {
            getChannel()?.muteRemoteAudioStream(uid, false)
            room.handUpUids.remove(uid)
        }
    }

    fun resume() {
        if (UserManager.isReady()) {
            UserManager.setReady(false)
            getEngine()?.let { engine ->
                getRoomState()?.let { room ->
                    if (room.uid == 0) {
                        return
                    }
                    // Restores remote muting from mutedAll and local audio from autoSubscribe,
                    // undoing what mute applied.
                    setRemoteAudioMuted(room.mutedAll)
                    engine.muteLocalAudioStream(room.autoSubscribe)
                }
            }
        }
    }
}
