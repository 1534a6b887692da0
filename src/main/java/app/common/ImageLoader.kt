/*
 * Wraps ImageLoaderManager: each method fills a new LoadOption with the url and its settings,
 * calls prepare on the shared manager, then calls loadImage for the view. loadWithPlaceholder and
 * loadWithResource put a drawable resource id into the option's width and height fields and set
 * cacheable and a target size. loadWithCallback sets only the url and passes the listener along.
 */
package app.common

import android.graphics.Point
import android.widget.ImageView
import app.imageloader.ImageLoader.LoadListener
import app.imageloader.ImageLoaderManager
import app.imageloader.LoadOption
import com.syravel.chat.R

object ImageLoader {
    /** This loader, for callers that write ImageLoader.instance. */
    @JvmStatic
    val instance: ImageLoader
        get() = this

    /**
     * The default target size is 50 dp square, converted with dpToPx.
     */
    fun loadWithPlaceholder(
        view: ImageView,
        url: String,
        isUseCache: Boolean,
        size: Point = Point(dpToPx(50), dpToPx(50)),
    ) =
        with(LoadOption()) {
            // Gets the resource id R.drawable.logo, not a pixel count.
            width = R.drawable.logo
            height = R.drawable.logo

            cacheable = isUseCache
            this.size = size
            uri = url
            val manager = ImageLoaderManager.instance
            // prepare is called before every load, not once.
            manager.prepare()
            manager.loadImage(this, view, null)
        }


    fun loadWithCallback(
        view: ImageView,
        url: String,
        loadListener: LoadListener?,
    ) =
        with(LoadOption()) {
            // cacheable, size, width and height keep their LoadOption defaults.
            uri = url
            val manager = ImageLoaderManager.instance
            manager.prepare()
            manager.loadImage(this, view, loadListener)
        }


    fun loadWithResource(
        view: ImageView,
        url: String,
        resId: Int,
        isUseCache: Boolean,
        size: Point,
    ) =
        with(LoadOption()) {
            // The caller's resource id fills both fields, just as logo does in
            // loadWithPlaceholder.
            width = resId
            height = resId

            cacheable = isUseCache
            this.size = size
            uri = url
            val manager = ImageLoaderManager.instance
            manager.prepare()
            manager.loadImage(this, view, null)
        }
}
