/*
 * Shows point records and colours the rows in stripes by adapter position, then applies the
 * bindings at once.
 */
package app.list.binders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickDataBindingItemBinder
import com.syravel.chat.databinding.ItemRecordBinding
import com.syravel.chat.model.ui.point.RecordUIModel

class RecordItemBinder : QuickDataBindingItemBinder<RecordUIModel, ItemRecordBinding>() {

    override fun convert(holder: BinderDataBindingHolder<ItemRecordBinding>, data: RecordUIModel) {
        val binding = holder.dataBinding
        binding.setRecord(data)
        // Even positions get light grey and odd ones white. For example, rows 0 and 2 are #F7F7F7
        // and row 1 is #FFFFFF. A position of -1 gives -1 % 2 == -1, so that row is white.
        binding.setBackgroundColor(if (holder.adapterPosition % 2 == 0) {
            Color.parseColor("#F7F7F7")
        } else {
            Color.parseColor("#FFFFFF")
        })
        binding.executePendingBindings()
    }

    override fun onCreateDataBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemRecordBinding {
        return ItemRecordBinding.inflate(layoutInflater, parent, false)
    }

}
