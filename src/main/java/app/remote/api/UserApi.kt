/*
 * Retrofit endpoints for user counts, certification, profile editing, settings, push preferences
 * and profile lookup. Most take a caller-built form map; the profile lookup also exists as a
 * suspend call returning UserInfo.
 */
package app.remote.api

import com.syravel.chat.common.db.model.UserInfo
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Certification
import com.syravel.chat.model.bean.Count
import com.syravel.chat.model.bean.User
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApi {
    
    @GET("user/count")
    fun getCount(): Observable<ApiResponse<Count>>

    @GET("user/queryCertificationApply")
    fun getCertificationStatus(): Observable<ApiResponse<Certification>>

    @FormUrlEncoded
    @POST("user/addCertificationApply")
    fun applyCertification(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/editUserProfile")
    fun editUserProfile(@FieldMap map: Map<String, String>): Observable<ApiResponse<User>>

    /**
     * The response type allows a null payload, unlike updatePushSettings.
     */
    @FormUrlEncoded
    @POST("user/setting")
    fun updateSettings(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any?>>

    @FormUrlEncoded
    @POST("user/updatePush")
    fun updatePushSettings(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("user/getUserProfile")
    fun getUserProfile(@FieldMap map: Map<String, String>): Observable<ApiResponse<User>>

    /**
     * Overloads the Observable getUserProfile on the same path; this one binds userId directly,
     * suspends until the response arrives, and parses the payload as UserInfo instead of User.
     */
    @FormUrlEncoded
    @POST("user/getUserProfile")
    suspend fun getUserProfile(@Field("userId") userId: String): ApiResponse<UserInfo>
}
