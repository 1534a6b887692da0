/*
 * Helpers that launch coroutines and build LiveData so that failures are caught in the body,
 * printed, and passed to optional callbacks. Most launchers funnel into launchSafely, which also
 * dismisses the tip dialog on failure. The "Wrapped" and "Source" variants show AlertDialogs' tip
 * dialog before the block and dismiss it after. launchRepeating runs a block on a fixed interval.
 */
package app.coroutine

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.dialog.AlertDialogs
import app.dialog.TipDialogManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * SupervisorJob keeps one failing child from cancelling the other children of this scope; children
 * start on the main dispatcher.
 */
@JvmField
val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** The app-wide scope, for callers that ask for it by function. */
fun getAppScope(): CoroutineScope = appScope

/**
 * Pairs the handler with GlobalScope's context to form the launch context that launchSafely uses.
 */
private fun ((Throwable) -> Unit)?.contextWithHandler(): CoroutineContext {
    return exceptionHandler(this) + GlobalScope.coroutineContext
}

private fun exceptionHandler(onError: ((Throwable) -> Unit)?): CoroutineExceptionHandler {
    return ExceptionHandler(onError)
}

/**
 * Receives only throwables that escape launchSafely's try/catch, such as one thrown from
 * onCompletion.
 */
private class ExceptionHandler(
    private val onError: ((Throwable) -> Unit)?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        onError?.invoke(exception)
    }
}

fun CoroutineScope.launchDelayed(
    timeMillis: Long,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launchSimple {
        // A zero or negative delay starts the block without suspending first.
        if (timeMillis > 0L) {
            delay(timeMillis)
        }
        block()
    }
}

fun <Response> CoroutineScope.launchSimple(
    block: suspend () -> Response
): Job {
    return launchSafely(block = block)
}

fun <Response> CoroutineScope.launchSafely(
    block: suspend () -> Response,
    onError: ((Throwable) -> Unit)? = null,
    onCompletion: (() -> Unit)? = null,
): Job {
    // On failure, the catch runs TipDialogManager.dismissTipDialog before onError; onCompletion
    // runs on both success and failure.
    return launch(onError.contextWithHandler()) {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            TipDialogManager.dismissTipDialog()
            onError?.invoke(e)
        } finally {
            onCompletion?.invoke()
        }
    }
}

fun <Response> CoroutineScope.launchWrapped(
    block: suspend () -> Response
): Job {
    // If block throws, AlertDialogs.dismiss is skipped and launchSafely's catch dismisses through
    // TipDialogManager instead.
    return launchSafely(block = {
        AlertDialogs.showTipDialog()
        block()
        AlertDialogs.dismiss()
    })
}

fun <T : Any> createLiveData(
    timeoutMillis: Long = 10000L,
    errorHandler: (suspend (Throwable, LiveDataScope<T>) -> Unit)? = null,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> {
    // The androidx liveData builder cancels this block once it has had no active observers for
    // timeoutMillis.
    return liveData(timeoutInMs = timeoutMillis) {
        try {
            block()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the liveData builder can stop and restart the block.
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            e.printStackTrace()
            errorHandler?.invoke(e, this)
            TipDialogManager.dismissTipDialog()
        }
    }
}

fun <T : Any> createLiveDataSource(
    timeoutMillis: Long = 10000L,
    errorHandler: (suspend (Throwable, LiveDataScope<T>) -> Unit)? = null,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> {
    return createLiveData(timeoutMillis, errorHandler) {
        AlertDialogs.showTipDialog()
        block()
        AlertDialogs.dismiss()
    }
}

fun <Response : Any> CoroutineScope.launchRepeating(
    intervalMillis: Long,
    count: Int = Int.MAX_VALUE,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend (Int) -> Response,
    onSuccess: ((Response) -> Unit)? = null,
    onFailure: (suspend (Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Job {
    return launch(context, start) {
        // Both checks run inside the coroutine, so a bad argument fails the job rather than the
        // call.
        check(intervalMillis >= 0L) { "interval time must be positive" }
        check(count > 0L) { "repeat count must larger than 0" }
        for (i in 0 until count) {
            try {
                // the block runs even when there is no success callback
                onSuccess?.invoke(block(i)) ?: block(i)
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) {
                    throw throwable
                }
                // A failure goes to onFailure without stopping the loop, so the remaining
                // iterations still run.
                onFailure?.invoke(throwable)
            }
            // The delay also follows the last run: with count 3 and interval 1000, block runs near
            // 0, 1000 and 2000 ms and onComplete near 3000.
            kotlinx.coroutines.delay(intervalMillis)
        }
        onComplete?.invoke()
    }
}

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): T {
    // Suspends the caller until block finishes on the IO dispatcher, then returns its result.
    return withContext(Dispatchers.IO, block)
}

/** Runs block in scope; a failure is printed and does not reach the scope. */
fun <T> launchTask(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Job {
    return scope.launch {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
