/*
 * Shows an album grid in which an item whose path is the literal "default" acts as the add slot:
 * it shows an add icon and hides the delete button. Other items load their image at 150dp by 150dp
 * with a placeholder and show the delete button. Taps on both the image and the delete button go
 * to the one item click listener, which must tell them apart by the view it receives.
 */
package com.syravel.chat.ui.adapter

import android.graphics.Point
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.ui.MultipleAlbum
import app.common.AppUtils
import app.common.ImageLoader

class MultipleAlbumAdapter : BaseQuickAdapter<MultipleAlbum, BaseViewHolder>(R.layout.item_multiple_album) {

    override fun convert(holder: BaseViewHolder, item: MultipleAlbum) {
        // A null path does not equal "default", so it is handled as a real image.
        if (TextUtils.equals("default", item.path)) {
            holder.setImageResource(R.id.iv_img, R.drawable.ic_add_album_rect)
            holder.getView<View>(R.id.iv_del).visibility = View.GONE
        } else {
            ImageLoader.loadWithPlaceholder(
                holder.getView<ImageView>(R.id.iv_img),
                item.path,
                false,
                Point(AppUtils.dpToPx(150), AppUtils.dpToPx(150))
            )
            holder.getView<View>(R.id.iv_del).visibility = View.VISIBLE
        }
        holder.getView<View>(R.id.iv_del).setOnClickListener {
            // adapterPosition is read when the click happens, so it gives the row's current place;
            // it can be -1 (NO_POSITION) while the row is being removed.
            getOnItemClickListener()?.onItemClick(this@MultipleAlbumAdapter, it, holder.adapterPosition)
        }
        holder.getView<View>(R.id.iv_img).setOnClickListener {
            getOnItemClickListener()?.onItemClick(this@MultipleAlbumAdapter, it, holder.adapterPosition)
        }
    }
}
