package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.CallLog
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 通话记录API
 * 功能：处理通话记录相关的网络请求
 */
interface CallRecordApi {
    
    /**
     * 获取通话记录列表
     */
    @FormUrlEncoded
    @POST("call/recordList")
    fun getCallRecords(
        @Field("missed") missed: Boolean,
        @Field("pageNum") pageNum: Int,
        @Field("limitNum") limitNum: Int
    ): Observable<ApiResponse<ArrayList<CallLog>>>
}
