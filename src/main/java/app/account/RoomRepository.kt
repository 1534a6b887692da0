/*
 * Builds Retrofit calls for room lists, invites, joining a room, members, seats and room status,
 * and passes their responses to caller callbacks. The paged loaders request raw lists and flatMap
 * each response through ConvertingResponseObservable, which turns the beans into UI model lists.
 * They then subscribe through ApiClient.subscribe2 with a wrapper that forwards page info, data
 * and failures to a PagingCallback. Single-object calls either return the raw observable for the
 * caller to subscribe to, or forward results to an ApiCallback. Loading members also writes
 * off-seat users into the shared room state held by LiveRtcManager.
 */
package app.account

import android.app.Application
import app.remote.api.RoomApi
import app.rtc.LiveRtcManager
import app.common.AppLogger
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.ErrorObserver
import app.net.paging.PagingCallback
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Invite
import com.syravel.chat.model.bean.Room
import com.syravel.chat.model.bean.RoomMember
import com.syravel.chat.model.conversion.LiveConversion
import javax.inject.Inject
import io.reactivex.Observable as Observable2
import io.reactivex.ObservableSource
import retrofit2.Retrofit

class RoomRepository @Inject
constructor(private val application: Application, private val retrofit: Retrofit) {

    // Requests one page of rooms for the tag and converts each Room to a live UI model before the
    // paged subscriber delivers it. When callback is null the request still runs, but its results
    // go nowhere.
    fun loadRoomsByTag(roomTag: String, page: Int, callback: PagingCallback<ArrayList<Any>>?) {
        val rxObservable = requestRoomsByTag(roomTag, page)
            .flatMap { response -> mapRoomsResponse(response) }
        subscribePagedRooms(rxObservable, callback, page)
    }


    // Only the list payload of the response is converted. A null list gives an empty result list,
    // not null, so the first log line prints null while the second prints 0.
    private fun mapRoomsResponse(response: ApiResponse<ArrayList<Room>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable(response, object : ConversionCallback<ArrayList<Room>> {
            override fun convert(rooms: ArrayList<Room>?): ArrayList<Any> {
                val result = ArrayList<Any>()
                AppLogger.error("resultCallBack a:" + rooms?.size)
                rooms?.forEach { room ->
                    result.add(LiveConversion.roomToLiveUIModel(application, room))
                }
                AppLogger.error("resultCallBack b:" + result.size)
                return result
            }
        })
    }

    fun requestRoomsByTag(roomTag: String, page: Int): Observable2<ApiResponse<ArrayList<Room>>> {
        val api = retrofit.create(RoomApi::class.java)
        // Page size is fixed at 20 items per request.
        return api.getRoomList(roomTag, page, 20)
    }

    // Follows the same flow as loadRoomsByTag, but for the invites of one room filtered by status,
    // with each Invite converted into a share UI model.
    fun loadInvites(roomId: String, page: Int, status: Int, callback: PagingCallback<ArrayList<Any>>?) {
        val rxObservable = requestInvites(roomId, page, status)
            .flatMap { response -> mapInvitesResponse(response) }
        subscribePagedInvites(rxObservable, callback, status)
    }

    private fun mapInvitesResponse(response: ApiResponse<ArrayList<Invite>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable(response, object : ConversionCallback<ArrayList<Invite>> {
            override fun convert(invites: ArrayList<Invite>?): ArrayList<Any> {
                val result = ArrayList<Any>()
                AppLogger.error("resultCallBack a:" + invites?.size)
                invites?.forEach { invite ->
                    result.add(LiveConversion.inviteToShareUIModel(application, invite))
                }
                AppLogger.error("resultCallBack b:" + result.size)
                return result
            }
        })
    }

    fun requestInvites(roomId: String, page: Int, status: Int): Observable2<ApiResponse<ArrayList<Invite>>> {
        val api = retrofit.create(RoomApi::class.java)
        return api.getShareUsersByRoom(roomId, page, status, 20)
    }


    // Joins the room through requestRoom and forwards success, code errors and failures to
    // resultCallBack. For code errors, ErrorObserver's own handling runs first.
    fun loadRoom(roomId: String, resultCallBack: ApiCallback<Room>) {
        ApiClient.subscribe2(requestRoom(roomId), object : ErrorObserver<Room>() {
                override fun onSuccess(room: Room?) {
                    resultCallBack.onSuccess(room)
                }

                override fun onCodeError(code: String, message: String) {
                    super.onCodeError(code, message)
                    resultCallBack.onCodeError(code, message)
                }

                override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    resultCallBack.onFailure(e, isNetWorkError)
                }
            })
    }

    fun requestRoom(roomId: String): Observable2<ApiResponse<Room>> {
        val api = retrofit.create(RoomApi::class.java)
        return api.joinRoom(roomId)
    }


    fun loadRoomMembers(roomId: String?, callback: PagingCallback<RoomMember>?) {
        // A null roomId returns before any request is made, so the callback is never called.
        val ob = roomId?.let { fetchRoomMembers(it) } ?: return
        ApiClient.subscribe2(ob, object : ApiCallback<RoomMember>() {
            override fun onSuccess(data: RoomMember?) {
                // Null data skips both the member caching and the callback.
                if (data == null) return
                // cache the off-seat users in the live config's member map
                val config = LiveRtcManager.getRoomState()
                if (config != null) {
                    // Off-seat users are keyed by their id as a string, so a repeated id replaces
                    // the earlier entry. This step is skipped when LiveRtcManager has no room
                    // state.
                    data.offSeat?.forEach { config.users[it.id.toString()] = it }
                }
                callback?.onSuccess(data)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                // failures are ignored
            }
        })
    }

    fun fetchRoomMembers(roomId: String): Observable2<ApiResponse<RoomMember>> {
        val api = retrofit.create(RoomApi::class.java)
        // Requests page 1 with a page size of 9999, so the audience normally arrives in a single
        // call.
        return api.getRoomAudiences(roomId, 1, 9999)
    }


    fun requestSeatUp(roomId: String?, seatId: String): Observable2<ApiResponse<Room>> {
        val api = retrofit.create(RoomApi::class.java)
        // toString is called on the nullable roomId, so a null id is sent as the text "null".
        return api.joinSeat(roomId.toString(), seatId)
    }

    fun requestSeatDown(roomId: String?, seatId: String): Observable2<ApiResponse<Room>> {
        val api = retrofit.create(RoomApi::class.java)
        return api.leaveSeat(roomId.toString(), seatId)
    }

    fun requestRoomStatus(roomId: String?, status: String): Observable2<ApiResponse<Room>> {
        val api = retrofit.create(RoomApi::class.java)
        return api.setRoomStatus(roomId.toString(), status)
    }

    // Subscribes to the status request and passes the caller's callback straight through, with no
    // wrapping.
    fun updateRoomStatus(roomId: String?, status: String, resultCallBack: ApiCallback<Room>) {
        val ob = requestRoomStatus(roomId, status)
        ApiClient.subscribe2(ob, resultCallBack)
    }

    // Adapts ApiCallback events to a PagingCallback. Page bounds and data are forwarded as they
    // are, while any failure reaches the caller only as onLoadingChanged with the network-error
    // flag.
    private fun subscribePagedRooms(observable: Observable2<ApiResponse<ArrayList<Any>>>, callback: PagingCallback<ArrayList<Any>>?, page: Int) {
        ApiClient.subscribe2(observable, object : ApiCallback<ArrayList<Any>>() {
            override fun onPageInfo(first: Int, current: Int, last: Int) {
                super.onPageInfo(first, current, last)
                callback?.onPageInfo(first, current, last)
            }

            override fun onSuccess(data: ArrayList<Any>?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                callback?.onLoadingChanged(isNetWorkError)
            }
        })
    }

    // Forwards events the same way as subscribePagedRooms, for invite pages.
    private fun subscribePagedInvites(observable: Observable2<ApiResponse<ArrayList<Any>>>, callback: PagingCallback<ArrayList<Any>>?, status: Int) {
        ApiClient.subscribe2(observable, object : ApiCallback<ArrayList<Any>>() {
            override fun onPageInfo(first: Int, current: Int, last: Int) {
                super.onPageInfo(first, current, last)
                callback?.onPageInfo(first, current, last)
            }

            override fun onSuccess(data: ArrayList<Any>?) {
                callback?.onSuccess(data)
            }

            override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                callback?.onLoadingChanged(isNetWorkError)
            }
        })
    }
}
