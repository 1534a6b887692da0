/*
 * Fetches one page of call records, turns each record into a UI model, and hands the result to a
 * PagingCallback. loadCallLogs chains the steps in order: requestCallLogs builds the request,
 * convertCallLogs maps the response inside flatMap, and subscribe attaches an ApiCallback that
 * forwards results and page bounds to the caller. The held Application is used only as an argument
 * to the per-record conversion.
 */
package app.account

import android.app.Application
import app.net.paging.ApiCallback
import app.net.paging.ApiClient
import app.net.paging.ConversionCallback
import app.net.paging.ConvertingResponseObservable
import app.net.paging.PagingCallback
import app.remote.api.CallRecordApi
import com.syravel.chat.common.net.ApiResponse
import com.syravel.chat.model.bean.CallLog
import com.syravel.chat.model.conversion.CallConversion
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import retrofit2.Retrofit

class CallLogRepository @Inject constructor(
    private val application: Application,
    private val retrofit: Retrofit
) {

    fun loadCallLogs(
        refresh: Boolean,
        page: Int,
        callback: PagingCallback<ArrayList<Any>>?
    ) {
        // Fetch a page of call records and map them to UI models
        val apiObserver = requestCallLogs(refresh, page)
            .flatMap { result: ApiResponse<ArrayList<CallLog>> -> convertCallLogs(result) }
        subscribe(apiObserver, callback, page)
    }

    /**
     * Page size is fixed at 20. refresh and page go to the API unchanged, and every call creates a
     * new CallRecordApi proxy from Retrofit.
     */
    fun requestCallLogs(refresh: Boolean, page: Int): Observable<ApiResponse<ArrayList<CallLog>>> {
        return retrofit.create<CallRecordApi>(CallRecordApi::class.java).getCallRecords(refresh,page, 20)
    }

    fun convertCallLogs( result: ApiResponse<ArrayList<CallLog>>): ObservableSource<ApiResponse<ArrayList<Any>>> {
        return ConvertingResponseObservable<ArrayList<CallLog>>(
            result,
            object : ConversionCallback<ArrayList<CallLog>> {
                // A null list gives an empty list rather than null, so onSuccess downstream gets
                // an empty page. Record order is kept.
                public override fun convert(call: ArrayList<CallLog>?): ArrayList<Any> {
                    val callLogs = ArrayList<Any>()
                    if (call != null) {
                        for (callLog in call) {
                            callLogs.add(CallConversion.callToCallLogUIModel(application,callLog))
                        }
                    }
                    return callLogs
                }
            })
    }

    fun subscribe(
        observable: Observable<ApiResponse<ArrayList<Any>>>,
        callback: PagingCallback<ArrayList<Any>>?,
        page: Int
    ) {
        // A failure reaches the caller only as onLoadingChanged with the network-error flag, and
        // the Throwable is dropped. A null callback is allowed and makes every forward do nothing.
        val apiObserver: ApiCallback<ArrayList<Any>> =
            object : ApiCallback<ArrayList<Any>>() {
                public override fun onSuccess(result: ArrayList<Any>?) {
                    callback?.onSuccess(result)
                }

                public override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
                    callback?.onLoadingChanged(isNetWorkError)
                }

                public override fun onPageInfo(first: Int, current: Int, last: Int) {
                    // The base handler sees the page bounds before the caller does.
                    super.onPageInfo(first, current, last)
                    callback?.onPageInfo(first, current, last)
                }
            }
        ApiClient.subscribe3<ArrayList<Any>>(observable, apiObserver)
    }
}
