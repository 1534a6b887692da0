package app.core.picker

import top.zibin.luban.CompressionPredicate

/**
 * Compression filter for picked photos: an empty path or a GIF is passed through as it is (a GIF
 * would lose its animation), everything else is compressed.
 */
class PhotoFilter private constructor() : CompressionPredicate {

    override fun apply(path: String?): Boolean {
        return !(path.isNullOrEmpty() || path.lowercase().endsWith(".gif"))
    }

    companion object {
        @JvmStatic
        val instance: PhotoFilter by lazy { PhotoFilter() }
    }
}
