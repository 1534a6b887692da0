/*
 * Binds a gold-coin recharge row: the model goes through data binding, then convert picks one of
 * five coin images from the amount in num. onCreateDataBinding inflates NewItemGoldCoinBinding
 * without attaching it to the parent.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.R
import com.syravel.chat.databinding.NewItemGoldCoinBinding
import com.syravel.chat.model.ui.mine.GoldCoinUIModel

class GoldCoinBinder : QuickDataBindingItemBinder<GoldCoinUIModel, NewItemGoldCoinBinding>() {
    override fun convert(
        holder: BinderDataBindingHolder<NewItemGoldCoinBinding>,
        data: GoldCoinUIModel,
    ) {
        holder.dataBinding.run {
            setGoldCoin(data)

            executePendingBindings()
            // Branches are checked in order, so each upper bound is inclusive and the first match
            // wins: 140 shows ic_recharge_1, 141 and 700 show ic_recharge_2, 701 shows
            // ic_recharge_3, 4200 shows ic_recharge_4 and 4201 shows ic_recharge_5. Zero or
            // negative amounts fall in the first branch.
            when {
                data.num.toInt() <= 140 -> {
                    imageCoin.setImageResource(R.drawable.ic_recharge_1)
                }
                data.num.toInt() <= 700 -> {
                    imageCoin.setImageResource(R.drawable.ic_recharge_2)
                }
                data.num.toInt() <= 2100 -> {
                    imageCoin.setImageResource(R.drawable.ic_recharge_3)
                }
                data.num.toInt() <= 4200 -> {
                    imageCoin.setImageResource(R.drawable.ic_recharge_4)
                }
                else -> {
                    imageCoin.setImageResource(R.drawable.ic_recharge_5)
                }
            }
        }
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): NewItemGoldCoinBinding {
        return NewItemGoldCoinBinding.inflate(layoutInflater, parent, false)
    }
}
