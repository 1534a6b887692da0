/*
 * Builds one Glide request per loadImage call from the LoadOption and sends the result into the
 * ImageView; clearCache empties Glide's memory cache and disk cache.
 */
package app.client.core.module.image.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.imageloader.ImageLoader
import app.imageloader.LoadOption
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's [ImageLoader], on Glide.
 */
class DefaultImageLoader(context: Context) : ImageLoader {

    /**
     * The application context is held so that clearCache does not keep an Activity alive.
     */
    private val appContext = context.applicationContext

    override fun loadImage(option: LoadOption, view: ImageView, listener: ImageLoader.LoadListener?) {
        var request = Glide.with(view).load(option.uri)
        if (option.width != 0) request = request.placeholder(option.width)
        if (option.height != 0) request = request.error(option.height)
        option.size?.let { if (it.x > 0 && it.y > 0) request = request.override(it.x, it.y) }
        // A non-cacheable option skips both the memory cache and the disk cache, so the image is
        // loaded from its source on each call.
        if (!option.cacheable) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        }
        if (listener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    listener.onLoadFailed()
                    // Returning false lets Glide go on to put the error drawable or the image into
                    // the view itself, so the listener only observes the outcome.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    listener.onLoadSuccess()
                    return false
                }
            })
        }
        request.into(view)
    }

    override suspend fun clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so each runs on
        // its own dispatcher, with memory cleared first.
        withContext(Dispatchers.Main) { Glide.get(appContext).clearMemory() }
        withContext(Dispatchers.IO) { Glide.get(appContext).clearDiskCache() }
    }
}
