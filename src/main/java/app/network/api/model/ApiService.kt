/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, with paths relative to the base
 * URL of the Retrofit that creates the service. Form posts pair @FormUrlEncoded with @Field
 * parameters. Several parameters default to the current user id, location or app language code,
 * and Kotlin computes those defaults at each call before Retrofit sees the arguments. Functions
 * with no declared result return Unit; the rest return nullable model types built by the
 * converter.
 */
package app.network.api.model

import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.model.MediaToken
import com.syravel.chat.model.bean.Configuration
import com.syravel.chat.model.bean.CreateCall
import com.syravel.chat.model.bean.ExitCall
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.FreeCallCreate
import com.syravel.chat.model.bean.GivenGiftResult
import com.syravel.chat.model.bean.JoinCall
import com.syravel.chat.model.bean.NearData
import com.syravel.chat.model.bean.PointInfo
import com.syravel.chat.model.bean.PornResult
import com.syravel.chat.model.bean.RefreshTokenResult
import com.syravel.chat.model.bean.Translate
import com.syravel.chat.model.bean.User
import com.syravel.chat.model.bean.VideoItem
import app.bean.GooglePayVerify
import app.appContext
import app.languageCode
import app.user.UserManager
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.ArrayList
import java.util.HashMap

/**
 * Each suspend call throws on a non-2xx status or an I/O failure rather than returning, so callers
 * catch around it inside a coroutine.
 */
interface ApiService {
    @GET("index/index")
    suspend fun getConfiguration(): Configuration?

    @FormUrlEncoded
    @POST("friends/addFriendRequest")
    suspend fun addFriendRequest(@Field("userId") userId: String): String?

    @GET("user/getUserData")
    suspend fun getUserInfo(): UserInfo?

    @POST("user/getUserData")
    @FormUrlEncoded
    suspend fun getUserData(@Field("userId") userId: String? = UserManager.getUserId()): User?

    /**
     * 打赏礼物
     */
    @FormUrlEncoded
    @POST("gift/present")
    suspend fun getGifts(@Field("userIds") userIds: String?
                         , @Field("giftId") giftId: String
                         , @Field("channelName") channelName: String?
                         , @Field("presentNum") presentNum: Int
                         , @Field("type") type: String) : GivenGiftResult?

    @FormUrlEncoded
    @POST("user/fullUserProfile")
    suspend fun updateUserProfile(@Field("nickName") nickName: String,
                                  @Field("userHeader") userHeader: String,
                                  @Field("sex") sex: String,
                                  @Field("birthday") birthday: String,
                                  @Field("age") age: String
                                  ): User?

    /**
     * 获取房间标签列表
     */
    @GET("voice/queryRoomTags")
    suspend fun getRoomTags(): ArrayList<String?>?

    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("follow/follow")
    suspend fun follow(@Field("userId") userId: String, @Field("follow") follow: Boolean): Follow?

    /**
     * 黑名单
     */
    @FormUrlEncoded
    @POST("rongCloud/updateBlackUser")
    suspend fun updateBlackUser(@Field("userIds") userIds: String?, @Field("type") type: String)

    @FormUrlEncoded
    @POST("index/indexDiscoverData")
    suspend fun getClubClassifyUser(@Field("tabId") tabId: Int, @Field("pageNum") pageNum: Int, @Field("limitNum") limitNum: Int
                                , @Field("lat") lat: Double? = UserManager.location?.latitude , @Field("lng") lng: Double? = UserManager.location?.longitude): List<NearData?>?

    @GET
    suspend fun getByUrl(@Url url: String): PornResult?

    @FormUrlEncoded
    @POST("index/addViolation")
    suspend fun addViolation(@Field("violationUserId") violationUserId: String,
                             @Field("imgUrls") imgUrls: String,
                             @Field("callId") callId: String?
                             ): Any?

    @FormUrlEncoded
    @POST("translate/translateText")
    suspend fun getTextTranslate(@Field("target") target: String,
                             @Field("source") source: String = appContext.languageCode,
                             @Field("text") text: String
                             ): Translate?

    @FormUrlEncoded
    @POST("user/getLanguageCode")
    suspend fun getUserLanguageCode(@Field("userId") uid: String
                             ): Translate?

    @FormUrlEncoded
    @POST("user/languageCode")
    suspend fun uploadLanguageCode(@Field("userId") uid: String = UserManager.getUserId(),
                             @Field("languageCode") languageCode: String = appContext.languageCode
                             )

    /**
     * Posts the same channel field as ringCall, joinCall, revokeCall and exitCall, and returns a
     * RefreshTokenResult for it.
     */
    @FormUrlEncoded
    @POST("call/refreshToken")
    suspend fun refreshToken(@Field("channel") channel: String): RefreshTokenResult?

    @FormUrlEncoded
    @POST("video/profile")
    suspend fun getProfileVideos(@Field("userId") userId: String, @Field("pageNum") pageNum: Int, @Field("limitNum") limitNum: Int): List<VideoItem?>?

    @GET("user/wallet")
    suspend fun getWallet(): PointInfo?

    @FormUrlEncoded
    @POST("video/asCallVideo")
    suspend fun setAsCallVideo(@Field("id") id: String)

    /**
     * A GET with no parameters, unlike createCall, which posts the callee and the call type; both
     * answer with a CreateCall.
     */
    @GET("call/createFreeCall")
    suspend fun createFreeCall(): CreateCall?

    @FormUrlEncoded
    @POST("call/create")
    suspend fun createCall(@Field("beCall") beCall: String, @Field("callType") callType: String): CreateCall?

    @FormUrlEncoded
    @POST("index/ossAuth")
    suspend fun ossToken(@FieldMap params: Map<String, String> = HashMap()): MediaToken?

    @FormUrlEncoded
    @POST("user/nickName")
    suspend fun updateNickName(@Field("nickName") nickName: String)

    /**
     * Sends the channel with the call's seconds, showFace and remarkType. revokeCall also takes a
     * remarkType, but this call differs in returning an ExitCall body.
     */
    @FormUrlEncoded
    @POST("call/exit")
    suspend fun exitCall(@Field("channel") channel: String,
                         @Field("callSeconds") callSeconds: Int,
                         @Field("showFace") showFace: String,
                         @Field("remarkType") remarkType: Int
                         ): ExitCall?

    @FormUrlEncoded
    @POST("voice/leaveRoom")
    // Unit: the answer's body is not read. Declared Void? it was always null, which Retrofit's
    // suspend call refuses with a KotlinNullPointerException, so the call never returned.
    suspend fun exitRoom(@Field("roomId") roomId: String): Unit

    /**
     * channel is nullable; a null value drops the field from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("call/ring")
    suspend fun ringCall(@Field("channel") channel: String?): CreateCall?

    @POST("translate/translateAudio")
    suspend fun translateAudio(@Body body: RequestBody): Translate?

    @FormUrlEncoded
    @POST("call/join")
    suspend fun joinCall(@Field("channel") channel: String): JoinCall?

    @FormUrlEncoded
    @POST("call/revoke")
    suspend fun revokeCall(@Field("channel") channel: String, @Field("remarkType") remarkType: Int): Unit

    /**
     * No return type is declared, so this is a Unit call like setAsCallVideo and updateNickName.
     */
    @FormUrlEncoded
    @POST("video/delete")
    suspend fun deleteVideo(@Field("id") id: String)

    /**
     * A plain GET returning a FreeCallCreate; like createFreeCall, it takes no parameters.
     */
    @GET("call/getFreeCallNumber")
    suspend fun getFreeCallNumber(): FreeCallCreate?

    @FormUrlEncoded
    @POST("user/updateLocale")
    suspend fun updateLocale(@Field("country") country: String?,
                             @Field("countryCode") countryCode: String?,
                             @Field("city") city: String?,
                             @Field("lng") lng: Float,
                             @Field("lat") lat: Float
                             ): Unit

    /**
     * The Accept header is added to this request only. userId and packageName default to the
     * signed-in user and the app's package name at each call, while signature and signedData are
     * posted as given.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("google/payVerify")
    suspend fun payVerify(@Field("signature") signature: String,
                          @Field("signedData") signedData: String,
                          @Field("userId") userId: String = UserManager.getUserId(),
                          @Field("packageName") packageName: String = appContext.packageName
                          ): GooglePayVerify?

}
