/*
 * Forwards each call to the top-level function of the same name in app.common, so Java and Kotlin
 * callers can both write AppUtils.x(...).
 */
package app.common

import android.content.Context
import java.util.Date

/**
 * The helpers of AppUtils.kt under one name, for callers that write AppUtils.dpToPx(...).
 */
object AppUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = app.common.dpToPx(dp)

    @JvmStatic
    fun formatCount(count: Int): String = count.formatCount()

    @JvmStatic
    fun formatTimestamp(time: Long): String = app.common.formatTimestamp(time)

    @JvmStatic
    fun formatDay(date: Date): String? = app.common.formatDay(date)

    @JvmStatic
    fun formatMonth(date: Date): String? = app.common.formatMonth(date)

    @JvmStatic
    fun formatYear(date: Date): String? = app.common.formatYear(date)

    /**
     * The getter is renamed because its default JVM name, getMonthNames, would clash with the
     * function below, and both return app.common.monthNames.
     */
    val monthNames: ArrayList<String>
        @JvmName("monthNameList") get() = app.common.monthNames

    @JvmStatic
    fun getMonthNames(): ArrayList<String> = app.common.monthNames

    @JvmStatic
    fun copyToClipboard(context: Context, string: String) = context.copyToClipboard(string)

    @JvmStatic
    fun getVersionName(context: Context): String = context.versionName
}
