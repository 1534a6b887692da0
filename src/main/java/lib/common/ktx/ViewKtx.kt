package lib.common.ktx

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Runs one list request and returns its non-null items; a null answer gives an empty list. Errors
 * are not caught here, so the caller sees them.
 */
suspend fun <T> runRequest(request: suspend () -> List<T?>?): List<T> {
    return request()?.filterNotNull() ?: emptyList()
}
