/*
 * Shows a footer row under a PagingDataAdapter's items: a pulse while a load runs, and a message
 * that retries the wrapped adapter's failed load when tapped. Each holder gets its data binding
 * when created, and onBindViewHolder reads it back to set visibility. The footer's view type is
 * the footer layout id, which the grid span lookup matches to give the footer the full row.
 */
package io.common.base.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.LayoutIds
import app.coroutine.logWarning
import io.common.databinding.PagingLoadingLayoutBinding
import app.coroutine.setDebounceClickListener

class FootAdapter(
    private val adapter: PagingDataAdapter<*, *>
) : LoadStateAdapter<FootAdapter.LoadViewHolder>() {
    class RetryClickListener(
        private val callback: (TextView) -> Unit
    ) : View.OnClickListener {

        /**
         * The view is cast to TextView, so this listener only works on a TextView; any other view
         * throws ClassCastException.
         */
        override fun onClick(view: View) {
            (view as TextView).let(callback)
        }

    }

    class LoadViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            // Attaches the binding to itemView so getBinding in onBindViewHolder can find it;
            // without it getBinding returns null and the safe calls there do nothing.
            DataBindingUtil.bind<PagingLoadingLayoutBinding>(itemView)
        }
    }

    override fun onBindViewHolder(holder: LoadViewHolder, loadState: LoadState) {
        DataBindingUtil.getBinding<PagingLoadingLayoutBinding>(holder.itemView).let { binding ->
            logWarning("FootAdapter binding $binding")
            // Loading shows only the pulse, Error shows only the message, and any other state
            // hides both.
            binding?.pulseFooter?.visibility =
                if (loadState is LoadState.Loading)
                    View.VISIBLE
                else
                    View.GONE
            binding?.messageText?.visibility =
                if (loadState is LoadState.Error)
                    View.VISIBLE
                else
                    View.GONE
            // Sets the listener again on each bind with 1000L; a click calls retry() on the
            // wrapped adapter, and a failure is only printed.
            binding?.messageText?.runCatching {
                setDebounceClickListener(1000L, RetryClickListener {
                    adapter.retry()
                })
            }?.onFailure { error ->
                error.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadViewHolder {

        return LoadViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.pagingFooter, parent, false
            )
        )
    }


    override fun onViewAttachedToWindow(holder: LoadViewHolder) {
        super.onViewAttachedToWindow(holder)
        // In a staggered grid the footer is marked full span so it covers every column.
        if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            layoutParams.isFullSpan = true
        }
    }

    /**
     * Every state uses the same view type, the layout id, which lets the span lookup below find
     * footer positions.
     */
    override fun getStateViewType(loadState: LoadState) = LayoutIds.pagingFooter

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        super.onAttachedToRecyclerView(recyclerView)

        // 处理网格布局的 Span
        val recyclerAdapter = recyclerView.adapter ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) return

        val spanSizeLookup = layoutManager.spanSizeLookup
        // Wraps the old lookup: with spanCount 3, a footer row takes 3 spans and any other
        // position keeps its old span size.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (recyclerAdapter.getItemViewType(position) == LayoutIds.pagingFooter)
                    layoutManager.spanCount
                else
                    spanSizeLookup.getSpanSize(position)
        }
    }
}
