/*
 * Binds MineUIModel rows through data binding. Every row gets the same MinePresenter, which is
 * created from the constructor's context.
 */
package com.syravel.chat.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ItemMineBinding
import com.syravel.chat.model.ui.mine.MineUIModel
import com.syravel.chat.ui.presenter.MinePresenter

class MineAdapter(context: Context) : BaseQuickAdapter<MineUIModel, BaseDataBindingHolder<ItemMineBinding>>(R.layout.item_mine) {

    var presenter: MinePresenter? = null

    init {
        presenter = MinePresenter(context)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMineBinding>, item: MineUIModel) {
        holder.dataBinding?.let {
            it.mineModel = item
            it.presenter = presenter
            // Applies the model and presenter at once instead of on the next frame, so the row
            // shows its data before it is laid out.
            it.executePendingBindings()
        }
    }
}
