package app.imageloader

import android.widget.ImageView

/**
 * The engine that loads images into views; [ImageLoaderManager] holds the one in use.
 */
interface ImageLoader {

    fun loadImage(option: LoadOption, view: ImageView, listener: LoadListener?)

    /** Clears the memory and disk caches. */
    suspend fun clearCache()

    interface LoadListener {
        fun onLoadSuccess()
        fun onLoadFailed()
    }

    companion object {
        /** The loader set on [ImageLoaderManager]. */
        val instance: ImageLoader
            get() = ImageLoaderManager.instance.requireLoader()
    }
}
