/*
 * Sends log lines to android.util.Log at debug, info, warn or error level, under App.logTag or a
 * tag the caller gives. Every method returns at once while enabled is false, and it starts false,
 * so nothing is written until a caller sets it to true. info and warn hand off to their WithTag
 * versions.
 */
package app.common

import android.text.TextUtils
import android.util.Log
import com.syravel.chat.App

object AppLogger {
    /**
     * Every output method checks this flag first.
     */
    var enabled: Boolean = false
    /**
     * Read once when the object is first initialized, so later changes to App.logTag are not
     * picked up.
     */
    private val defaultTag: String = App.logTag

    @JvmStatic
    fun info(log: String) {
        infoWithTag(defaultTag, log)
    }

    /** A debug line under the default tag. */
    @JvmStatic
    fun log(log: String) {
        if (!enabled) {
            return
        }
        if (!TextUtils.isEmpty(log)) {
            Log.d(defaultTag, log)
        }
    }

    @JvmStatic
    fun warn(log: String) {
        warnWithTag(defaultTag, log)
    }

    @JvmStatic
    fun error(log: String) {
        if (!enabled) {
            return
        }
        if (!TextUtils.isEmpty(log)) {
            Log.e(defaultTag, log)
        }
    }

    @JvmStatic
    fun infoWithTag(tag: String, log: String?) {
        if (!enabled) {
            return
        }
        // Null and empty messages are both dropped, but a message of only spaces is still logged.
        if (log != null && !TextUtils.isEmpty(log)) {
            Log.i(tag, log)
        }
    }

    @JvmStatic
    fun warnWithTag(tag: String, log: String?) {
        if (!enabled) {
            return
        }
        if (log != null && !TextUtils.isEmpty(log)) {
            Log.w(tag, log)
        }
    }

    @JvmStatic
    fun errorWithTag(Tag: String, log: String) {
        if (!enabled) {
            return
        }
        if (!TextUtils.isEmpty(log)) {
            Log.e(Tag, log)
        }
    }
}
