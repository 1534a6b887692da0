/*
 * Shows the paged transactions list. It registers TransactionsItemBinder for TransactionsUIModel
 * rows and hands the loading view, list and refresh layout from fragment_list to the base class.
 * TransactionsViewModel is named as the source, and its refresh and load-more hooks fetch the
 * data. Load-more and over-scroll are both switched on.
 */
package com.syravel.chat.module.mine

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.model.ui.mine.TransactionsUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.list.binders.TransactionsItemBinder

@AndroidEntryPoint
@Route(path = "/mine/TransactionsFragment")
class TransactionsFragment : Hilt_TransactionsFragment<ViewDataBinding, TransactionsViewModel>() {

    override fun initAdapter(adapter: BaseBinderAdapter) {
        adapter.addItemBinder(TransactionsUIModel::class.java, TransactionsItemBinder())
    }

    override fun getLayoutId() = R.layout.fragment_list

    override val loadingLayout: LoadingLayout?
        get() = view?.findViewById(R.id.ll_load)


    override val isEnableLoadMore get() = true

    override val isEnableOverScroll get() = true

    override val recyclerView: RecyclerView?
        get() {
            // Each read of this property sets a fresh LinearLayoutManager before returning the
            // list. Because of the !!, it may be read only once the fragment's view exists.
            view?.findViewById<RecyclerView>(R.id.baseRecycler)!!.layoutManager = LinearLayoutManager(context)

            return view?.findViewById(R.id.baseRecycler)
        }

    override val refreshLayout: SmartRefreshLayout?
        get() = view?.findViewById(R.id.srlRefresh)

    override fun getViewModelClass() = TransactionsViewModel::class.java
}
