/*
 * Glide-backed implementation of the picker library's image engine, exposed as a lazily created
 * singleton. GIFs load either animated with a cross-fade or as a static bitmap, and photos load
 * with a cross-fade.
 */
package app.picker

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.huantansheng.easyphotos.engine.ImageEngine as ImageLoaderApi
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ImageLoader private constructor() : ImageLoaderApi {
    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asGif().load(gifUri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context).asBitmap().load(gifUri).into(imageView)
    }

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
    }

    companion object {
        /**
         * Volatile makes an instance published inside the synchronized block visible to the
         * unlocked first read on other threads.
         */
        @Volatile
        private var instance: ImageLoader? = null

        /**
         * Double-checked locking: the unlocked check serves the common case, and the second check
         * under the lock ensures that two threads passing the first check together create only one
         * instance.
         */
        fun obtainInstance(): ImageLoader {
            var tempInstance: ImageLoader?
            if (instance.also { tempInstance = it } != null) {
                return tempInstance!!
            }
            synchronized(this) {
                if (instance.also { tempInstance = it } != null) {
                    return tempInstance!!
                }
                // The constructor is private, so this is the only place an ImageLoader is made.
                tempInstance = ImageLoader()
                instance = tempInstance
            }
            return tempInstance!!
        }
    }
}
