/*
 * Retrofit endpoints that report the user's location and fetch the discover tabs and their data.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.NearData
import com.syravel.chat.model.bean.NearTab
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface NearbyApi {
    
    /**
     * A null country, countryCode or city is dropped from the form; lng and lat are always sent,
     * as Float text such as "12.5".
     */
    @FormUrlEncoded
    @POST("user/updateLocale")
    fun updateLocale(
        @Field("country") country: String?,
        @Field("countryCode") countryCode: String?,
        @Field("city") city: String?,
        @Field("lng") lng: Float,
        @Field("lat") lat: Float
    ): Observable<ApiResponse<Any>>

    @GET("index/queryDiscoverTabInfo")
    fun getDiscoverTabs(): Observable<ApiResponse<ArrayList<NearTab>>>

    /**
     * Unlike updateLocale, no fields are fixed here; the caller's map is sent as-is.
     */
    @FormUrlEncoded
    @POST("index/indexDiscoverData")
    fun getDiscoverData(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<NearData>>>
}
