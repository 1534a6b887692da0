package app.imageloader

import android.widget.ImageView

/**
 * Holds the app's [ImageLoader] (set once at startup) and passes requests to it.
 */
class ImageLoaderManager private constructor() {

    private var loader: ImageLoader? = null

    fun requireLoader(): ImageLoader =
        checkNotNull(loader) { "ImageLoaderManager.setLoader was not called" }

    /** Checks that a loader is set before a request. */
    fun prepare() {
        requireLoader()
    }

    fun loadImage(option: LoadOption, view: ImageView, listener: ImageLoader.LoadListener?) {
        requireLoader().loadImage(option, view, listener)
    }

    suspend fun clearCache(loader: ImageLoader) {
        loader.clearCache()
    }

    companion object {
        @JvmStatic
        val instance = ImageLoaderManager()

        @JvmStatic
        fun setLoader(loader: ImageLoader) {
            instance.loader = loader
        }
    }
}
