package app.ids.widget.shape

/**
 * One corner's size: an absolute size in pixels, or (relative) a fraction of the shorter side.
 */
class CornerSize @JvmOverloads constructor(val size: Float, val relative: Boolean = false) {
    fun getCornerSize(width: Int, height: Int): Float =
        if (relative) size * minOf(width, height) else size
}
