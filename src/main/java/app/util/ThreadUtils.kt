package app.util

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread.
 */
object ThreadUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs now when already on the main thread, else posts it there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    /** Always posts to the main thread, so it runs after the current work. */
    @JvmStatic
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
