/*
 * Requests an OssToken by posting a caller-built form map and emits the wrapped response when the
 * Observable is subscribed.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.OssToken
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OssApi {
    
    @FormUrlEncoded
    @POST("index/ossAuth")
    fun getOssToken(@FieldMap map: Map<String, String>): Observable<ApiResponse<OssToken>>
}
