/*
 * Retrofit endpoints for signing in by session, password or code, checking a password, binding a
 * phone number, logging out and destroying the account; the POST calls send a caller-built form
 * map and ask for JSON through an Accept header.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.User
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApi {
    
    /**
     * Only this login call parses its payload as a User; the other POST calls here type it as Any.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login/session")
    fun loginWithSession(@FieldMap map: Map<String, String>): Observable<ApiResponse<User>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login/password")
    fun loginWithPassword(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login/checkPassword")
    fun checkPassword(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login/code")
    fun verifyLoginCode(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login/bindTel")
    fun bindPhone(@FieldMap map: Map<String, String>): Observable<ApiResponse<Any>>

    @GET("login/loginOut")
    fun logout(): Observable<ApiResponse<Any>>

    /**
     * Same shape as logout: a parameterless GET whose payload is typed Any.
     */
    @GET("login/destroyAccount")
    fun destroyAccount(): Observable<ApiResponse<Any>>
}
