/*
 * Fetches the Rong token with a parameterless GET, emitted through a cold Observable.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Rong
import io.reactivex.Observable
import retrofit2.http.GET

interface RongTokenApi {
    @GET("rongCloud/getToken")
    fun getRongToken(): Observable<ApiResponse<Rong>>
}
