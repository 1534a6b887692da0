/*
 * Backs a voice room screen. Room loading, seat up and seat down requests and member loading go
 * through RoomRepository and ApiClient, and each call passes roomId, which starts empty. Each
 * outcome is published as a LiveRequest on liveRequest or joinLeaveRequest, or as true on
 * joinedState. A room is first looked up in LiveRtcManager's cached state before asking the
 * server, and every published room is also converted into liveUIModel. A separate per-second timer
 * counts elapsed seconds into secondsElapsed and is cancelled in onCleared.
 */
package com.syravel.chat.module.room

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.MutableLiveData
import app.account.RoomRepository
import app.coroutine.hasText
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ErrorObserver
import app.net.paging.JsonUtils
import app.net.paging.PagingCallback
import app.rtc.LiveRtcManager
import app.user.UserManager
import com.syravel.chat.common.net.FizzException
import com.syravel.chat.model.bean.LiveRequest
import com.syravel.chat.model.bean.Room
import com.syravel.chat.model.bean.RoomMember
import com.syravel.chat.model.conversion.LiveConversion
import com.syravel.chat.model.ui.live.LiveUIModel
import com.syravel.chat.module.base.LiveCoroutinesViewModel
import java.util.Timer
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

class VoiceLiveViewModel @ViewModelInject
constructor(
    val application: Application,
    val liveRepository: RoomRepository
) : LiveCoroutinesViewModel() {

    // Outcome of loadRoom: request true with data on success, false with errorMessage on a code
    // error, or false alone on other failures.
    val liveRequest = MutableLiveData<LiveRequest>()
    // Outcome of joinSeat and leaveSeat; isJoin or isLeave plus seatId mark which call succeeded,
    // while failures only set request false.
    val joinLeaveRequest = MutableLiveData<LiveRequest>()

    val liveUIModel = LiveUIModel()

    var roomId: String = ""

    val joinedState = MutableLiveData<Boolean>()

    // Returns the same LiveData instance as joinedState under another name.
    val joinedStatus get() = joinedState

    fun loadRoomMembers() {
        liveRepository.loadRoomMembers(roomId, object : PagingCallback<RoomMember> {
            // Only onSuccess is overridden, so nothing is posted for other outcomes; postValue may
            // be called from any thread.
            override fun onSuccess(roomMember: RoomMember?) {
                joinedState.postValue(true)
            }
        })
    }

    fun loadRoom() {
        // Use the room cached by the RTC manager if present, otherwise fetch it
        val rtcRoom = LiveRtcManager.getRoomState()
        // When the cached state's ownerName holds text, it is parsed as Room JSON and published
        // without a network call.
        val roomStr = rtcRoom?.ownerName
        if (roomStr.hasText()) {
            val room = JsonUtils.fromJson(roomStr ?:"", Room::class.java)
            val request = LiveRequest()
            request.request = true
            request.data = room
            // setValue on LiveData must run on the main thread, as in the callbacks below.
            liveRequest.value = request
            // The !! assertion throws a NullPointerException if fromJson returned null.
            LiveConversion.roomToLiveUIModel(this.application,room!!, liveUIModel)
            return
        }
        liveRepository.loadRoom(roomId, object : ApiCallback<Room>() {
            override fun onSuccess(room: Room?) {
                // A null room publishes nothing, so observers get no result for that case.
                if (room != null) {
                    val request = LiveRequest()
                    request.request = true
                    request.data = room
                    liveRequest.value = request
                    LiveConversion.roomToLiveUIModel(application, room, liveUIModel)
                }
            }

            @Throws(FizzException::class)
            override fun onCodeError(code: String, message: String) {
                // Base handling runs first; if it throws FizzException, the failed request below
                // is never published.
                super.onCodeError(code, message)
                val request = LiveRequest()
                request.request = false
                request.errorMessage = message
                liveRequest.value = request
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                if (e is TimeoutException) {
                    // A timeout restarts the whole loadRoom, including the cache check, and
                    // repeats for as long as timeouts occur.
                    loadRoom()
                } else {
                    // Other failures publish request false without an errorMessage.
                    val request = LiveRequest()
                    request.request = false
                    liveRequest.value = request
                }
            }
        })
    }

    fun joinSeat(seatId: Int) {
        val observable = liveRepository.requestSeatUp(roomId, seatId.toString())
        ApiClient.subscribe2(observable, object : ErrorObserver<Room>() {
            override fun onSuccess(room: Room?) {
                // Success with a null room publishes nothing.
                if (room != null) {
                    //更新用户缓存的金币数
                    val user = UserManager.getCurrentUser()
                    // The server's balance is copied into the cached current user; with no current
                    // user, updateUser is still called with null.
                    user?.userMoney = room.userMoney
                    UserManager.updateUser(user)
                    val request = LiveRequest()
                    request.request = true
                    request.isJoin = true
                    request.seatId = seatId
                    request.data = room
                    joinLeaveRequest.value = request
                }
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                val request = LiveRequest()
                request.request = false
                joinLeaveRequest.value = request
            }

            @Throws(FizzException::class)
            override fun onCodeError(code: String, message: String) {
                super.onCodeError(code, message)
                val request = LiveRequest()
                request.request = false
                joinLeaveRequest.value = request
            }
        })
    }

    fun leaveSeat(seatId: Int) {
        val observable = liveRepository.requestSeatDown(roomId, seatId.toString())
        ApiClient.subscribe2(observable, object : ErrorObserver<Room>() {
            override fun onSuccess(room: Room?) {
                // Unlike joinSeat, success publishes even when room is null and leaves the user's
                // balance untouched.
                val request = LiveRequest()
                request.request = true
                request.isLeave = true
                request.seatId = seatId
                request.data = room
                joinLeaveRequest.value = request
            }

            @Throws(FizzException::class)
            override fun onCodeError(code: String, message: String) {
                super.onCodeError(code, message)
                val request = LiveRequest()
                request.request = false
                joinLeaveRequest.value = request
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                val request = LiveRequest()
                request.request = false
                joinLeaveRequest.value = request
            }
        })
    }
    // Holds the timer created by startTimer so that onCleared can cancel it.
    var timer: Timer? = null

    override fun onCleared() {
        super.onCleared()
        // Stops the ticks so nothing more is posted after the ViewModel is cleared.
        timer?.cancel()
    }

    fun updateRoomStatus(status: String, resultCallBack: ApiCallback<Room>){
        // Results go straight to the caller's callback, not to any LiveData here.
        liveRepository.updateRoomStatus(roomId = roomId, status = status,resultCallBack)
    }

    // Atomic because the timer task changes it on the Timer's own thread.
    private var secondCounter = AtomicInteger(0)
    val secondsElapsed = MutableLiveData<Int>()
    fun startTimer() {
        // Each start counts again from zero.
        secondCounter.set(0)
        val startTimeStamp = System.currentTimeMillis()
        // Ticks once per second after a one second delay
        timer = kotlin.concurrent.timer(null, false, 1000, 1000) {
            // On the first tick both onSecondElapsed and secondsElapsed receive 1, then 2 a second
            // later.
            secondCounter.incrementAndGet()
            onSecondElapsed(secondCounter.get())
            secondsElapsed.postValue(secondCounter.get())
        }
    }

    // Empty hook, called on the timer thread once per tick with the running count.
    open fun onSecondElapsed(seconds: Int) {
    }
}
