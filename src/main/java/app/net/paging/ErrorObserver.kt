/*
 * Base observer that sorts failures from API calls. An error whose message is all digits is
 * treated as a response code, with the cause's message as its text, while known network exceptions
 * show a network-error toast. Inner code errors reported through onInnerCodeError take the same
 * code path.
 */
package app.net.paging

import android.accounts.NetworkErrorException
import android.content.Context
import app.lifecycle.ActivityStack
import app.common.ToastHelper as ToastUtils
import com.syravel.chat.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * When no context is passed, it defaults to the top activity at construction time.
 */
abstract class ErrorObserver<T : Any>(private val context: Context? = ActivityStack.getTopActivity()) :
    ApiCallback<T>() {

    /**
     * An empty string counts as numeric because the loop never runs; null does not.
     */
    private fun isNumeric(str: String?): Boolean {
        if (str == null) {
            return false
        }
        var i = str.length
        while (--i >= 0) {
            if (!Character.isDigit(str[i]))
                return false
        }
        return true
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        //e.message 在接口异常的时候返回的是code
        if (isNumeric(e.message)) {
            // Example: Throwable("111001", Throwable("msg")) gives code "111001" and msg "msg"; a
            // missing cause gives an empty msg.
            codeError(e.message ?: "", e.cause?.message ?: "")
        } else {
            try {
                when (e) {
                    is ConnectException, is TimeoutException, is SocketTimeoutException, is NetworkErrorException, is UnknownHostException -> {
                        ToastUtils.showToastRes(R.string.netError)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onInnerCodeError(code: String, msg: String) {
        super.onInnerCodeError(code, msg)
        codeError(code, msg)
    }

    private fun codeError(code: String, msg: String) {
    }

}
