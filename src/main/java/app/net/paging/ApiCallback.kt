package app.net.paging

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Observer of one request's result. It takes either the data itself or the server's envelope
 * (app.network.api.model.ApiResponse or com.syravel.chat.common.net.ApiResponse): an envelope with a
 * success code (101001 or 111001) hands its data to onSuccess, any other code goes to
 * onInnerCodeError and then onCodeError. An error whose message is a numeric code (the form
 * ResponseObservable gives a refused response: message = code, cause message = server message) goes
 * the same way; any other error reaches onFailure, flagged as a network error when it is an I/O
 * failure. A "page_info" header on the envelope (see LinkHeaderInterceptor) reaches onPageInfo as
 * (prev, next, last).
 */
abstract class ApiCallback<T> : Observer<Any?> {

    abstract fun onSuccess(t: T?)

    open fun onFailure(e: Throwable, isNetWorkError: Boolean) {}

    open fun onCodeError(code: String, message: String) {}

    open fun onInnerCodeError(code: String, msg: String) {
        onCodeError(code, msg)
    }

    open fun onPageInfo(first: Int, current: Int, last: Int) {}

    override fun onSubscribe(d: Disposable) {}

    @Suppress("UNCHECKED_CAST")
    override fun onNext(t: Any) {
        when (t) {
            is app.network.api.model.ApiResponse<*> -> handle(t.code, t.msg, t.data as T?)
            is com.syravel.chat.common.net.ApiResponse<*> -> {
                t.headers?.get("page_info")?.let { JsonUtils.fromJson(it, PageInfo::class.java) }?.let {
                    onPageInfo(it.prev, it.next, it.last)
                }
                handle(t.code, t.msg, t.data as T?)
            }
            else -> onSuccess(t as T?)
        }
    }

    private fun handle(code: String, msg: String?, data: T?) {
        when (code) {
            "101001", "111001" -> onSuccess(data)
            else -> onInnerCodeError(code, msg ?: "")
        }
    }

    override fun onError(e: Throwable) {
        val code = e.message
        if (!code.isNullOrEmpty() && code.all { Character.isDigit(it) }) {
            onInnerCodeError(code, e.cause?.message ?: "")
        } else {
            onFailure(e, e is IOException)
        }
    }

    override fun onComplete() {}
}
