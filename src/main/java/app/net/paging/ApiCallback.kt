package app.net.paging

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Observer of one request's result. A value reaches onSuccess. An error whose message is a numeric
 * code (the form ResponseObservable gives a non-success response: message = code, cause message =
 * server message) reaches onInnerCodeError and then onCodeError; any other error reaches onFailure,
 * flagged as a network error when it is an I/O failure.
 */
abstract class ApiCallback<T> : Observer<T> {

    abstract fun onSuccess(t: T?)

    open fun onFailure(e: Throwable, isNetWorkError: Boolean) {}

    open fun onCodeError(code: String, message: String) {}

    open fun onInnerCodeError(code: String, msg: String) {
        onCodeError(code, msg)
    }

    open fun onPageInfo(first: Int, current: Int, last: Int) {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        val code = e.message
        if (!code.isNullOrEmpty() && code.all { Character.isDigit(it) }) {
            onInnerCodeError(code, e.cause?.message ?: "")
        } else {
            val isNetWorkError = e is ConnectException || e is SocketTimeoutException ||
                    e is UnknownHostException || e is IOException
            onFailure(e, isNetWorkError)
        }
    }

    override fun onComplete() {}
}
