/*
 * Lists background covers as a single-choice grid, showing the checkmark on the cover whose url
 * equals selectedUrl.
 */
package com.syravel.chat.ui.adapter.live

import android.graphics.Point
import android.text.TextUtils
import android.widget.ImageView
import app.common.AppUtils
import app.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.bean.Cover

class LiveBackgroundAdapter : BaseQuickAdapter<Cover, BaseViewHolder>(R.layout.item_live_background) {
    var selectedUrl = ""

    override fun convert(holder: BaseViewHolder, item: Cover) {
        holder.setVisible(R.id.iv_check, TextUtils.equals(selectedUrl, item.url))

        // Loads each cover with a placeholder at a fixed 116×168 dp target size.
        ImageLoader.loadWithPlaceholder(holder.getView<ImageView>(R.id.iv_img), item.url, false, Point(AppUtils.dpToPx(116), AppUtils.dpToPx(168)))

        holder.itemView.setOnClickListener {
            selectedUrl = item.url
            // A full refresh clears the old checkmark; covers that share a url check together.
            notifyDataSetChanged()
        }
    }
}
