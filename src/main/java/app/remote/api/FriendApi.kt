/*
 * Retrofit endpoints for the friend list, incoming friend requests, answering a request and
 * sending one; the two list calls take caller-built form maps, while the other two bind fixed
 * field names.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Friend
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FriendApi {
    
    @FormUrlEncoded
    @POST("friends/queryMyfriends")
    fun getMyFriends(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<Friend>>>

    @FormUrlEncoded
    @POST("friends/getFriendRequestList")
    fun getFriendRequests(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<Friend>>>

    /**
     * status is passed as a raw string with no check here, and the response payload is typed Any.
     */
    @FormUrlEncoded
    @POST("friends/addFriendReqsponse")
    fun respondFriendRequest(
        @Field("shipId") shipId: String,
        @Field("status") status: String
    ): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("friends/addFriendRequest")
    fun addFriend(@Field("userId") userId: String): Observable<ApiResponse<String>>
}
