/*
 * Wraps one ApiResponse as an observable source. For the two listed codes, the data is passed
 * through the ConversionCallback, re-wrapped with the original code, message and headers, and
 * emitted before completion; any other code ends in an error.
 */
package app.net.paging

import com.syravel.chat.common.net.ApiResponse
import io.reactivex.ObservableSource
import io.reactivex.Observer

internal class ConvertingResponseObservable<T>(
    private val response: ApiResponse<T>,
    private val conversionCallBack: ConversionCallback<T>
) :
    ObservableSource<ApiResponse<ArrayList<Any>>> {
    override fun subscribe(observer: Observer<in ApiResponse<ArrayList<Any>>>) {
        // Errors carry the code as the Throwable message and the response message as its cause,
        // the shape ErrorObserver reads back.
        when (response.code) {
            "101001", "111001" -> {
                val list = conversionCallBack.convert(response.data)
                observer.onNext(ApiResponse(list, response.code, response.msg, response.headers))
                observer.onComplete()
            }
            else -> observer.onError(Throwable(response.code, Throwable(response.msg)))
        }
    }
}
