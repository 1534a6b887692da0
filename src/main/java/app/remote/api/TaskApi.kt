/*
 * Retrofit endpoints for the task list by language, claiming a task's points and the check-in
 * award.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.InAward
import com.syravel.chat.model.bean.Task
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface TaskApi {
    
    /**
     * The response is one Task object, not a list.
     */
    @FormUrlEncoded
    @POST("task/getTaskList")
    fun getTaskList(
        @Field("languageCode") languageCode: String
    ): Observable<ApiResponse<Task>>

    @FormUrlEncoded
    @POST("task/getTaskScore")
    fun claimTaskScore(@Field("taskId") taskId: String): Observable<ApiResponse<Any>>

    /**
     * This GET and checkIn share the InAward payload type and take no arguments.
     */
    @GET("user/existsInAward")
    fun getInAward(): Observable<ApiResponse<InAward>>

    @GET("user/checkInAward")
    fun checkIn(): Observable<ApiResponse<InAward>>
}
