/*
 * Helpers for formatting dates and counts, converting dp to pixels, copying text to the clipboard
 * and reading the app version. Each date helper builds a new SimpleDateFormat on every call, using
 * the default locale and time zone.
 */
package app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * These are system-wide metrics, not those of an Activity, and they are read once when the file is
 * loaded.
 */
private val displayMetrics = Resources.getSystem().displayMetrics

fun formatTimestamp(time: Long): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
}

fun formatDay(date: Date): String? {
    return SimpleDateFormat("dd").format(date)
}

fun formatMonth(date: Date): String? {
    return SimpleDateFormat("MM").format(date)
}

fun formatYear(date: Date): String? {
    return SimpleDateFormat("yyyy").format(date)
}

/**
 * The result is cut toward zero: at density 2.625, dpToPx(5) computes 13.125 and returns 13.
 */
fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        displayMetrics
    ).toInt()
}

val monthNames: ArrayList<String> = arrayListOf(
    "January",
    "February",
    "March",
    "April",
    "May",
    "June",
    "July",
    "August",
    "September",
    "October",
    "November",
    "December"
)

fun Context.copyToClipboard(string: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val plainText = ClipData.newPlainText("", string)
    clipboard.setPrimaryClip(plainText)
}

fun Int.formatCount(): String {
    // Only counts above 1000 are shortened, so 1000 prints as 1000, 1500 as 1.5K and 12345 as
    // 12.3K.
    return if (this > 1000) {
        DecimalFormat("##0.0K").format(this / 1000f)
    } else {
        toString()
    }
}

val Context.versionName: String
    get() {
        // A null versionName comes back as an empty string.
        return packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }
