package app.net.paging

import com.syravel.chat.common.net.ApiResponse
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal class ResponseObservable<T>(private val response: ApiResponse<T>) : ObservableSource<T> {
    override fun subscribe(observer: Observer<in T>) {
        // Uses the same success codes as ConvertingResponseObservable, but passes data through
        // unconverted, completing without an item when it is null.
        observer.onSubscribe(Disposables.empty())
        when(response.code){
            "101001","111001" -> {
                response.data?.let { observer.onNext(it) }
                observer.onComplete()
            }
            else -> observer.onError(Throwable(response.code,Throwable(response.msg)))
        }
    }
}
