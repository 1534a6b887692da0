/*
 * Retrofit endpoints for following a user and for listing fans and followed users; each posts a
 * caller-built map as form fields and returns a cold Observable whose request starts on
 * subscription.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Follow
import com.syravel.chat.model.bean.FollowUserInfo
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FollowApi {
    
    /**
     * Every map entry becomes one form field, so the caller supplies the exact parameter names.
     */
    @FormUrlEncoded
    @POST("follow/follow")
    fun follow(@FieldMap map: Map<String, String>): Observable<ApiResponse<Follow>>

    @FormUrlEncoded
    @POST("follow/fansRecord")
    fun getFansRecord(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<FollowUserInfo>>>

    @FormUrlEncoded
    @POST("follow/followRecord")
    fun getFollowRecord(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<FollowUserInfo>>>
}
