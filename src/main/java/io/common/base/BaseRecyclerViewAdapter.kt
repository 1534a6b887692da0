/*
 * BaseQuickAdapter base for data-binding rows that attaches a debounced click to every item view
 * and forwards it to the listener from setItemClickListener, with the item, its index in data and
 * the view.
 */
package io.common.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.ClickUtils

abstract class BaseRecyclerViewAdapter<T, DB : ViewDataBinding>(layoutId: Int, data: MutableList<T>? = null) : BaseQuickAdapter<T, BaseDataBindingHolder<DB>>(layoutId, data) {

    /**
     * Null until set; clicks before then do nothing.
     */
    private var itemClickListener: ((data: T, position: Int, view: View) -> Unit)? = null

    override fun onItemViewHolderCreated(viewHolder: BaseDataBindingHolder<DB>, viewType: Int) {
        // Creates the binding on the item view once, when its holder is built.
        DataBindingUtil.bind<DB>(viewHolder.itemView)
        // Debounced item click: 1000 ms between clicks
        kotlin.runCatching {
            // bindingAdapterPosition counts header rows, so with one header a tap on adapter
            // position 3 maps to data[2]; NO_POSITION, as during removal, drops the click.
            ClickUtils.applySingleDebouncing(viewHolder.itemView, 1000L) { view ->
                viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { pos -> pos - headerLayoutCount }
                    ?.let { finalPos ->
                        getItemClickListener()?.invoke(data[finalPos], finalPos, viewHolder.itemView)
                    }
            }
        }.onFailure(Throwable::printStackTrace)
    }

    fun getItemClickListener(): ((data: T, position: Int, view: View) -> Unit)? = itemClickListener

    fun setItemClickListener(itemClickListener: (data: T, position: Int, view: View) -> Unit) {
        this.itemClickListener = itemClickListener
    }

}
