/*
 * Stateless top-level helpers that each forward to a single platform or utility-library call. They
 * cover cache paths, dp and pt conversion to pixels, resource strings, the system status bar
 * height, the current top activity and RecyclerView grid spacing.
 */
@file:JvmName("AndroidUtilsKt")

package app.coroutine

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.syravel.chat.R
import app.util.DensityUtils as DimensionUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils
import io.common.widget.MediaGridInset
import kotlin.jvm.JvmOverloads

fun Context.getCacheDirPath(): String {
    // Prefers the external cache directory and falls back to the internal one when
    // externalCacheDir is null, which Android returns when shared storage is unavailable.
    return externalCacheDir?.absolutePath ?: cacheDir.absolutePath
}

fun toScreenPixels(dpValue: Int): Int {
    return DimensionUtils.dpToPx(dpValue)
}

/**
 * The JvmName keeps this extension from clashing with the top-level toScreenPixels(Int), since
 * both would otherwise compile to the same static Java signature.
 */
@JvmName("intToScreenPixels")
fun Int.toScreenPixels(): Int = toScreenPixels(this)

fun toDeviceUnits(dpValue: Int): Int {
    // The value is handed to AdaptScreenUtils as pt, not converted as dp like toScreenPixels does.
    return AdaptScreenUtils.pt2Px(dpValue.toFloat())
}

fun getFormattedString(@StringRes stringId: Int, vararg formatArgs: Any): String {
    return StringUtils.getString(stringId, *formatArgs)
}

fun getStatusBarHeight(): Int {
    val resources = Resources.getSystem()
    // Reads the platform's own dimen from system resources. If the name is not found,
    // getIdentifier yields 0 and getDimensionPixelSize throws NotFoundException.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun getTopActivity(): Activity? {
    return ActivityUtils.getTopActivity()
}

@JvmOverloads
fun RecyclerView.addGridInset(spanCount: Int, spacing: Int, includeEdge: Boolean) {
    addItemDecoration(MediaGridInset(spanCount, spacing, includeEdge))
}

fun logMessage(s: String, tag: String = StringUtils.getString(R.string.app_name)) {
}

fun logWarning(s: String, tag: String = StringUtils.getString(R.string.app_name)) {
}

/** logMessage under the default tag. */
fun logMessageDefault(s: String) = logMessage(s)

/** logWarning under the default tag. */
fun logWarningDefault(s: String) = logWarning(s)
