package app.picker

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.gallery.engine.ImageLoaderApi
import i.j.a.b
import i.j.a.p.r.f.c

class ImageLoader private constructor() : ImageLoaderApi {
    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        b.u(context).d().A0(gifUri).I0(c.h()).x0(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        b.u(context).b().A0(gifUri).x0(imageView)
    }

    override fun loadImage(context: Context, uri: Uri, imageView: ImageView) {
        b.u(context).j(uri).I0(c.h()).x0(imageView)
    }

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to the unlocked first read on
         * other threads.
         */
        @Volatile
        private var instance: ImageLoader? = null

        /**
         * Double-checked locking: the unlocked read skips the lock once an instance exists, and
         * the second read inside the lock stops two threads that both saw null from each creating
         * one.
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
                tempInstance = ImageLoader()
                instance = tempInstance
            }
            return tempInstance!!
        }
    }
}
