/*
 * Coroutine versions of the gift endpoints: each suspend call returns the parsed ApiResponse
 * directly instead of an Observable.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Gift
import com.syravel.chat.model.bean.GivenGiftResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GiftApi {
    
    @FormUrlEncoded
    @POST("gift/present")
    suspend fun presentGift(
        @Field("userIds") userIds: String?,
        @Field("giftId") giftId: String,
        @Field("channelName") channelName: String?,
        @Field("presentNum") presentNum: Int,
        @Field("type") type: String
    ): ApiResponse<GivenGiftResult>

    /**
     * Callers that omit type send "1".
     */
    @FormUrlEncoded
    @POST("gift/gift")
    suspend fun getGiftList(@Field("type") type: String = "1"): ApiResponse<List<Gift>>
}
