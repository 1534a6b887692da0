/*
 * Emits one ApiResponse wrapping the given data with code 101001 and message "success", then
 * completes, on every subscription.
 */
package app.net.paging

import com.syravel.chat.common.net.ApiResponse
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

class SuccessResponseObservable<T>(private val data:T) : ObservableSource<ApiResponse<T>> {
    override fun subscribe(observer: Observer<in ApiResponse<T>>) {
        observer.onSubscribe(Disposables.empty())
        observer.onNext(ApiResponse(data, "101001","success"))
        observer.onComplete()
    }
}
