/*
 * Shows transaction rows. The TransactionsUIModel is bound and applied at once, then the root
 * layout's background is set to alternate by adapter position.
 */
package app.list.binders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemTransactionsBinding
import com.syravel.chat.model.ui.mine.TransactionsUIModel

class TransactionsItemBinder :
    QuickDataBindingItemBinder<TransactionsUIModel, ItemTransactionsBinding>() {

    override fun convert(
        holder: BinderDataBindingHolder<ItemTransactionsBinding>,
        data: TransactionsUIModel
    ) {
        val binding = holder.dataBinding
        binding.setTransactions(data)
        // The bindings are flushed before the background is set, so the colour chosen below is the
        // last one applied to rootLayout during this bind.
        binding.executePendingBindings()
        // Even positions are white and odd ones #F5F5F5. For example, rows 0, 1 and 2 come out
        // white, grey and white.
        if (holder.adapterPosition % 2 == 0) {
            binding.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.rootLayout.setBackgroundColor(Color.parseColor("#F5F5F5"))
        }
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemTransactionsBinding {
        return ItemTransactionsBinding.inflate(layoutInflater, parent, false)
    }
}
