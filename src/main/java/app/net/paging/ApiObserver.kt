package app.net.paging

import android.content.Context

/**
 * An ApiCallback tied to the screen that started the request.
 */
abstract class ApiObserver<T>(val context: Context?) : ApiCallback<T>()
