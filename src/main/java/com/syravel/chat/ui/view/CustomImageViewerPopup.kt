/*
 * Shows a full-screen image viewer popup with its own layout and a page counter that reads
 * "current/total". The popup registers itself as the source-view update listener in onCreate. On
 * each page change it refreshes the counter and then forwards the same callback to an optional
 * extra listener. The nested loader uses Glide both to display images and to download them to a
 * file.
 */
package com.syravel.chat.ui.view

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.syravel.chat.R
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

class CustomImageViewerPopup(context: Context) : ImageViewerPopupView(context), OnSrcViewUpdateListener {


    private var pageText: AppCompatTextView? = null
    var customSrcViewUpdateListener: OnSrcViewUpdateListener? = null
    /**
     * When true, onCreate leaves the counter's visibility and text as the layout defines them.
     */
    var singleImage = false



    /**
     * 设置额外的页面切换监听
     */
    fun withCustomSrcViewUpdateListener(listener: OnSrcViewUpdateListener?): CustomImageViewerPopup? {
        // Returns this so the call can be chained; passing null removes the extra listener.
        customSrcViewUpdateListener = listener
        return this
    }

    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
        // Position is zero-based, so the first of three images reads 1/3.
        pageText?.text = "${position.plus(1)}/${urls.size}"
        if (customSrcViewUpdateListener != null) customSrcViewUpdateListener!!.onSrcViewUpdate(this, position)
    }

    override fun onCreate() {
        super.onCreate()
        // If the layout lacks this id, pageText stays null and every ?. call on it is skipped.
        pageText = customView.findViewById(R.id.tv_photo_page)
        if (!singleImage){
            pageText?.visibility = VISIBLE
            pageText?.text = "${position.plus(1)}/${urls.size}"
        }
        // From here on, every page change goes through onSrcViewUpdate above.
        setSrcViewUpdateListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.custom_image_viewer_popup
    }

    class ImageLoader : XPopupImageLoader {
        override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
            Glide.with(imageView)
                .load(uri)
                .apply(RequestOptions().placeholder(R.drawable.logo).override(Integer.MIN_VALUE))
                .into(imageView)
        }

        override fun getImageFile(context: Context, uri: Any): File? {
            var file: File? = null
            try {
                // submit().get() blocks the calling thread until the download finishes; on any
                // exception the trace is printed and null is returned.
                file = Glide.with(context).downloadOnly().load(uri).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return file
        }
    }

}
