package app.coroutine

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.media.DimensionUtils
import i.i.a.c.a
import i.i.a.c.b
import i.i.a.c.c0
import io.common.widget.MediaGridInset
import kotlin.jvm.JvmOverloads

fun Context.getCacheDirPath(): String {
    // The external cache is null when shared storage is unavailable, so the internal cache
    // directory is the fallback.
    return externalCacheDir?.absolutePath ?: cacheDir.absolutePath
}

fun toScreenPixels(dpValue: Int): Int {
    return DimensionUtils.dpToPx(dpValue)
}

fun toDeviceUnits(dpValue: Int): Int {
    return b.l(dpValue)
}

fun getFormattedString(@StringRes stringId: Int, vararg formatArgs: Any): String {
    return c0.c(stringId, *formatArgs)
}

fun getStatusBarHeight(): Int {
    val resources = Resources.getSystem()
    // If the framework has no such dimen, getIdentifier returns 0 and getDimensionPixelSize throws
    // Resources.NotFoundException.
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return resources.getDimensionPixelSize(resourceId)
}

fun getTopActivity(): Activity? {
    return a.a()
}

@JvmOverloads
fun RecyclerView.addGridInset(spanCount: Int, spacing: Int, includeEdge: Boolean) {
    addItemDecoration(MediaGridInset(spanCount, spacing, includeEdge))
}

fun logMessage(s: String, tag: String = c0.b(R.string.app_name)) {
}

fun logWarning(s: String, tag: String = c0.b(R.string.app_name)) {
}
