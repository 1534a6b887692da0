/*
 * Lists recharge options, each row showing the coin amount and price text from a GoldCoinUIModel.
 */
package com.syravel.chat.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.chat.R
import com.syravel.chat.model.ui.mine.GoldCoinUIModel

class RechargeDialogAdapter : BaseQuickAdapter<GoldCoinUIModel, BaseViewHolder>(R.layout.item_recharge) {

    override fun convert(holder: BaseViewHolder, item: GoldCoinUIModel) {
        holder.setText(R.id.tv_gold, item.num)
        holder.setText(R.id.tv_money, item.money)
    }
}
