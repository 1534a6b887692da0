package app.net.paging

import com.syravel.chat.common.net.ApiResponse
import io.reactivex.ObservableSource
import io.reactivex.Observer

internal class ResponseObservable<T>(private val response: ApiResponse<T>) : ObservableSource<T> {
    override fun subscribe(observer: Observer<in T>) {
        // Uses the same success codes as ConvertingResponseObservable, but passes data through
        // unconverted and possibly null.
        when(response.code){
            "101001","111001" ->observer.onNext(response.data)
            else -> observer.onError(Throwable(response.code,Throwable(response.msg)))
        }
    }
}
