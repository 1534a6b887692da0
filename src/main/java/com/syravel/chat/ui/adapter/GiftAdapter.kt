/*
 * Shows each Gift as a thumbnail with its money value as coin text, and logs the gift as JSON on
 * every bind.
 */
package com.syravel.chat.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.bean.Gift
import app.net.paging.JsonUtils
import app.common.AppLogger
import app.coroutine.loadImage

class GiftAdapter : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_gift) {

    var highlightCoin = false

    override fun convert(holder: BaseViewHolder, item: Gift) {
        AppLogger.error("GiftAdapter:${JsonUtils.toJson(item)}")
        // When highlightCoin is false, this method sets no color, so the coin text keeps whatever
        // color it already has.
        if (highlightCoin) {
            holder.setTextColor(
                R.id.tv_gift_coin,
                ContextCompat.getColor(context, R.color.main_text_color)
            )
        }
        holder.getView<ImageView>(R.id.iv_gift).loadImage(item.thumbnailUrl)
        holder.setText(R.id.tv_gift_coin, item.money.toString())
    }
}
