/*
 * Retrofit endpoints for app configuration, the block list, feedback, reports and fetching a
 * PornResult; form calls forward caller-built maps, and every call returns a cold Observable of
 * ApiResponse.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Block
import com.syravel.chat.model.bean.Configuration
import com.syravel.chat.model.bean.PornResult
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ModerationApi {
    @GET("index/index")
    fun getConfiguration(): Observable<ApiResponse<Configuration>>

    @FormUrlEncoded
    @POST("rongCloud/blackUser")
    fun getBlackUsers(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<Block>>>

    @FormUrlEncoded
    @POST("rongCloud/updateBlackUser")
    fun updateBlackUser(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("index/feedback")
    fun submitFeedback(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("index/report")
    fun reportContent(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @GET
    fun getPornResult(@Url url: String): Observable<ApiResponse<PornResult>>
}
