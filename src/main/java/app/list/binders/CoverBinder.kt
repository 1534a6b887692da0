/*
 * Binds a CoverUIModel to its row through data binding; onCreateDataBinding inflates
 * ItemCoverBinding unattached, and convert assigns the model.
 */
package app.list.binders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemCoverBinding
import com.syravel.chat.model.ui.live.CoverUIModel

class CoverBinder : QuickDataBindingItemBinder<CoverUIModel, ItemCoverBinding>() {
    override fun convert(
        holder: BinderDataBindingHolder<ItemCoverBinding>,
        data: CoverUIModel,
    ) {
        holder.dataBinding.run {
            // executePendingBindings on the next line applies this model to the views immediately.
            cover = data
            executePendingBindings()
        }
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemCoverBinding {
        return ItemCoverBinding.inflate(layoutInflater, parent, false)
    }
}
