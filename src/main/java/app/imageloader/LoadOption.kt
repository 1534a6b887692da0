package app.imageloader

import android.graphics.Point

/**
 * One image request. The callers put the placeholder drawable id in [width] and the error
 * drawable id in [height] (0 for none); [size] is the target size in pixels (0 or less keeps the
 * image's own size).
 */
class LoadOption {
    var uri: String? = null
    var width: Int = 0
    var height: Int = 0
    var cacheable: Boolean = true
    var size: Point? = null
}
