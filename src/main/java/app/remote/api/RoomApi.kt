/*
 * Retrofit endpoints for voice rooms: listing, creating, joining and leaving rooms and seats,
 * gifts, the RTM token, audiences, cover images, status changes and sharing. Every call returns a
 * cold Observable, so nothing is sent until subscription; createRoom, joinRoom, joinSeat,
 * leaveSeat, setRoomStatus and leaveRoom all answer with a Room.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.CoverCollection
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.GivenGiftResult
import com.syravel.chat.model.bean.Invite
import com.syravel.chat.model.bean.RTMToken
import com.syravel.chat.model.bean.Room
import com.syravel.chat.model.bean.RoomMember
import com.syravel.chat.model.bean.ShareRoom
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RoomApi {
    
    /**
     * All three fields are non-null and sent as form text; pageNum 2 and limitNum 20 become "2"
     * and "20".
     */
    @FormUrlEncoded
    @POST("voice/queryRoomList")
    fun getRoomList(
        @Field("roomTag") roomTag: String,
        @Field("pageNum") pageNum: Int,
        @Field("limitNum") limitNum: Int
    ): Observable<ApiResponse<ArrayList<Room>>>

    @FormUrlEncoded
    @POST("voice/creatVoiceRoom")
    fun createRoom(
        @Field("roomName") roomName: String,
        @Field("roomCover") roomCover: String,
        @Field("roomBackground") roomBackground: String,
        @Field("roomTag") roomTag: String
    ): Observable<ApiResponse<Room>>

    @FormUrlEncoded
    @POST("voice/joinSeat")
    fun joinSeat(
        @Field("roomId") roomId: String,
        @Field("seatId") seatId: String
    ): Observable<ApiResponse<Room>>

    /**
     * Posts to the same gift/present path as GiftApi.presentGift, but with a caller-built map and
     * an Observable result instead of a suspend call.
     */
    @FormUrlEncoded
    @POST("gift/present")
    fun sendGift(@FieldMap map: Map<String, String>): Observable<ApiResponse<GivenGiftResult>>

    /**
     * Hits the same gift/gift path as GiftApi.getGiftList; here no default type is added, so the
     * map alone decides which fields are sent.
     */
    @FormUrlEncoded
    @POST("gift/gift")
    fun getGifts(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<Gift>>>

    @GET("rongCloud/getRtm")
    fun getRtmToken(): Observable<ApiResponse<RTMToken>>

    @FormUrlEncoded
    @POST("voice/getRoomAudiences")
    fun getRoomAudiences(
        @Field("roomId") roomId: String,
        @Field("pageNum") pageNum: Int,
        @Field("limitNum") limitNum: Int
    ): Observable<ApiResponse<RoomMember>>

    @FormUrlEncoded
    @POST("voice/queryBackgroundCoverImg")
    fun getBackgroundCovers(
        @Field("pageNum") pageNum: Int,
        @Field("limitNum") limitNum: Int
    ): Observable<ApiResponse<CoverCollection>>

    /**
     * Both fields are nullable; a null roomId or status is left out of the form rather than sent
     * as text.
     */
    @FormUrlEncoded
    @POST("voice/setRoomStatus")
    fun setRoomStatus(
        @Field("roomId") roomId: String?,
        @Field("status") status: String?
    ): Observable<ApiResponse<Room>>

    /**
     * userId is an Int here, while other endpoints in this package send user ids as String.
     */
    @FormUrlEncoded
    @POST("voice/shareRoomToUser")
    fun shareRoomToUser(
        @Field("roomId") roomId: String,
        @Field("userId") userId: Int
    ): Observable<ApiResponse<ShareRoom>>

    @FormUrlEncoded
    @POST("voice/queryShareUserByRoom")
    fun getShareUsersByRoom(
        @Field("roomId") roomId: String,
        @Field("dataType") dataType: Int,
        @Field("pageNum") pageNum: Int,
        @Field("limitNum") limitNum: Int
    ): Observable<ApiResponse<ArrayList<Invite>>>

    @FormUrlEncoded
    @POST("voice/joinRoom")
    fun joinRoom(@Field("roomId") roomId: String): Observable<ApiResponse<Room>>

    @FormUrlEncoded
    @POST("voice/leaveSeat")
    fun leaveSeat(
        @Field("roomId") roomId: String,
        @Field("seatId") seatId: String
    ): Observable<ApiResponse<Room>>

    @FormUrlEncoded
    @POST("voice/leaveRoom")
    fun leaveRoom(@Field("roomId") roomId: String): Observable<ApiResponse<Room>>
}
