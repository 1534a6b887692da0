package com.syravel.chat.ui.view

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.syravel.chat.R
import com.lxj.xpopup.core.ImageViewerPopupView
import i.b0.b.i.g_2
import i.b0.b.i.i_2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

class CustomImageViewerPopup(context: Context) : ImageViewerPopupView(context), g_2 {


    private var pageText: AppCompatTextView? = null
    var customSrcViewUpdateListener: g_2? = null
    var singleImage = false



    /**
     * 设置额外的页面切换监听
     */
    fun withCustomSrcViewUpdateListener(listener: g_2?): CustomImageViewerPopup? {
        customSrcViewUpdateListener = listener
        return this
    }

    /**
     * Shows a 1-based page label, so position 2 of 5 images reads "3/5".
     */
    override fun c(popupView: ImageViewerPopupView, position: Int) {
        pageText?.text = "${position.plus(1)}/${E.size}"
        if (customSrcViewUpdateListener != null) customSrcViewUpdateListener!!.c(this, position)
    }

    override fun z() {
        super.z()
        pageText = S.findViewById(R.id.tv_photo_page)
        // The page label stays hidden for a single image.
        if (!singleImage){
            pageText?.visibility = VISIBLE
            pageText?.text = "${H.plus(1)}/${E.size}"
        }
        S(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.custom_image_viewer_popup
    }

    class ImageLoader : i_2 {
        override fun a(position: Int, uri: Any, imageView: ImageView) {
            Glide.with(imageView)
                .load(uri)
                .apply(RequestOptions().placeholder(R.drawable.logo).override(Integer.MIN_VALUE))
                .into(imageView)
        }

        /**
         * Returns null when the lookup throws, so callers must handle a missing file.
         */
        override fun b(context: Context, uri: Any): File? {
            var file: File? = null
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return file
        }
    }

}
