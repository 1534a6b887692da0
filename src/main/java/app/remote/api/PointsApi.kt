/*
 * Retrofit endpoints for a points report, a paged list of point spending and converting points
 * into diamonds.
 */
package app.remote.api

import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.PointData
import com.syravel.chat.model.bean.PointInfo
import com.syravel.chat.model.bean.PointsReportBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PointsApi {
    @POST("order/report")
    fun getPointsReport(): Observable<ApiResponse<PointsReportBean>>

    @FormUrlEncoded
    @POST("user/scoreConsumeList")
    fun getScoreConsumeList(
        @Field("pageNum") pageNum: Int,
        @Field("limitNum") limitNum: Int
    ): Observable<ApiResponse<ArrayList<PointData>>>

    /**
     * score is an Int, so the amount to convert is always a whole number.
     */
    @FormUrlEncoded
    @POST("user/score2Diamond")
    fun convertScoreToDiamond(@Field("score") score: Int): Observable<ApiResponse<PointInfo>>
}
