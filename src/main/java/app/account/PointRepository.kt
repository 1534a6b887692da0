/*
 * Loads points records for paged lists and exposes the points report and the points-to-diamond
 * conversion as raw request observables. loadPointData fetches one page, flatMaps the response
 * through mapPointDataResponse so each PointData becomes a UI model built with the injected
 * application, and subscribes with PointListCallback, which relays page numbers, results and
 * failures to the caller. The getters only build the Retrofit observable, so the caller decides
 * when to subscribe.
 */
package app.account

import android.app.Application
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.PagingCallback
import app.remote.api.PointsApi
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.PointData
import com.syravel.chat.model.bean.PointInfo
import com.syravel.chat.model.bean.PointsReportBean
import com.syravel.chat.model.conversion.PointConversion
import io.reactivex.Observable
import io.reactivex.ObservableSource
import javax.inject.Inject
import retrofit2.Retrofit

class PointRepository @Inject constructor(
    private val application: Application,
    private val retrofit: Retrofit
) {
    fun loadPointData(page: Int, resultCallBack: PagingCallback<ArrayList<Any>>){
        // The page size is fixed at 20, and the page number goes to the API unchanged.
        val observable = getPointDataPage(page, 20).flatMap { pointDataApiResponse ->
            mapPointDataResponse(this, pointDataApiResponse)
        }
        ApiClient.subscribe(observable, PointListCallback(resultCallBack))
    }

    /**
     * Each call builds a new PointsApi proxy from the injected Retrofit.
     */
    fun getPointDataPage(page: Int,pageSize: Int): Observable<ApiResponse<java.util.ArrayList<PointData>>> {
        return retrofit.create(PointsApi::class.java).getScoreConsumeList(page,pageSize)
    }
    fun getPointsReport(): Observable<ApiResponse<PointsReportBean>> {
        return retrofit.create(PointsApi::class.java).getPointsReport()
    }

    fun getPointInfo(price : Int): Observable<ApiResponse<PointInfo>>{
        // The price argument goes to the conversion endpoint unchanged, and the PointInfo in the
        // answer is returned unconverted.
        return retrofit.create(PointsApi::class.java).convertScoreToDiamond(price)
    }


    companion object {
        /**
         * The repository is passed in because companion code has no instance, and the conversion
         * needs its application. A null result converts to an empty list, not null.
         */
        fun mapPointDataResponse(
            pointRepository: PointRepository,
            pointDataApiResponse: ApiResponse<ArrayList<PointData>>
        ): ObservableSource<ApiResponse<ArrayList<Any>>> {
            return ConvertingResponseObservable(pointDataApiResponse, object :
                ConversionCallback<ArrayList<PointData>> {
                override fun convert(result: ArrayList<PointData>?): ArrayList<Any> {
                    val pointDataUIModels: ArrayList<Any> = arrayListOf()
                    result?.forEach { pointData ->
                        pointDataUIModels.add(PointConversion.pointDataToPointDataUIModel(pointRepository.application, pointData))
                    }
                    return pointDataUIModels
                }
            })
        }
    }

    class PointListCallback(
        private val callback: PagingCallback<ArrayList<Any>>?
    ) : ApiCallback<ArrayList<Any>>() {
        /**
         * The base implementation runs first, then the same three page numbers are forwarded, so
         * the caller sees the page info the base class received.
         */
        override fun onPageInfo(first: Int, current: Int, last: Int) {
            super.onPageInfo(first, current, last)
            callback?.onPageInfo(first, current, last)
        }

        override fun onSuccess(result: ArrayList<Any>?) {
            callback?.onSuccess(result)
        }

        /**
         * Only the network-error flag reaches the caller, and the Throwable itself is not passed
         * on.
         */
        override fun onFailure(error: Throwable, isNetWorkError: Boolean) {
            callback?.onLoadingChanged(isNetWorkError)
        }
    }
}
