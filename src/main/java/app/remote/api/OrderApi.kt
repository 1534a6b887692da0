/*
 * Retrofit endpoints for recharge options, the transaction history and Google Play purchase
 * verification; the two POST calls send caller-built form maps with a JSON Accept header.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.Order
import com.syravel.chat.model.bean.Recharge
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface OrderApi {

    @GET("order/bean")
    fun getRechargeOptions(): Observable<ApiResponse<ArrayList<Recharge>>>
    
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("order/transactionRecord")
    fun getTransactionRecords(@FieldMap map: Map<String, String>): Observable<ApiResponse<ArrayList<Order>>>
    
    /**
     * A successful verification is parsed as a Recharge, the same type the recharge options list
     * uses.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("google/payVerify")
    fun verifyGooglePay(@FieldMap map: Map<String, String>): Observable<ApiResponse<Recharge>>
}
