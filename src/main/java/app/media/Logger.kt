/*
 * Wraps android.util.Log. The object's own methods write one message under a fixed tag and print
 * null as "null". tag, forTag and create each build a Tagged logger that holds a caller-chosen
 * tag. Its debug, info, warn and error methods run the message through String.format with their
 * arguments before logging, and track writes one info line.
 */
package app.media

import android.util.Log
import java.util.IllegalFormatException
import java.util.Locale

/**
 * The app's log helper: plain messages under the default tag, or a [Tagged] logger for one tag
 * whose messages may carry format arguments.
 */
object Logger {
    private const val DEFAULT_TAG = "Logger"

    @JvmStatic
    fun log(message: String?) {
        Log.d(DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun forTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun create(tag: String): Tagged = Tagged(tag)

    class Tagged(val tag: String) {
        fun d(message: String?) = debug(message)
        fun i(message: String?) = info(message)
        fun w(message: String?) = warn(message)
        fun e(message: String?) {
            Log.e(tag, message ?: "null")
        }

        fun debug(message: String?, vararg args: Any?) {
            Log.d(tag, format(message, args))
        }

        fun info(message: String?, vararg args: Any?) {
            Log.i(tag, format(message, args))
        }

        fun warn(message: String?, vararg args: Any?) {
            val last = args.lastOrNull()
            if (last is Throwable) {
                // A Throwable in last place is passed to Log.w as the exception, not as a format
                // argument. So warn("x %s", a, e) formats with a alone and logs e's stack trace.
                Log.w(tag, format(message, args.copyOfRange(0, args.size - 1)), last)
            } else {
                Log.w(tag, format(message, args))
            }
        }

        fun error(message: String?, vararg args: Any?) {
            Log.e(tag, format(message, args))
        }

        fun error(throwable: Throwable?) {
            // A null throwable logs the text "error" with no stack trace.
            Log.e(tag, throwable?.message ?: "error", throwable)
        }

        /** Records one event line (a request, a response) under this tag. */
        fun track(message: String?) {
            Log.i(tag, message ?: "null")
        }

        private fun format(message: String?, args: Array<out Any?>): String {
            if (message == null) return "null"
            // With no args the message is logged untouched, so a literal % is never parsed.
            if (args.isEmpty()) return message
            return try {
                String.format(Locale.ENGLISH, message, *args)
            } catch (e: IllegalFormatException) {
                // Placeholders that do not fit the args cause the raw message to be logged instead
                // of throwing. Locale.ENGLISH keeps number formatting the same on every device
                // locale.
                message
            }
        }
    }
}
