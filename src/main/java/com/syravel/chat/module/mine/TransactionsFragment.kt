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
class TransactionsFragment : GSYDataBindingRefRecFragment<Any, ViewDataBinding, TransactionsViewModel>() {

    override fun initAdapter(adapter: BaseBinderAdapter) {
        adapter.addItemBinder(TransactionsUIModel::class.java, TransactionsItemBinder())
    }

    override fun getLayoutId2() = R.layout.fragment_list

    override fun getLoadingLayout(): LoadingLayout? {
        return view?.findViewById(R.id.loading_layout)
    }


    override fun isEnableLoadMore() = true

    override fun isEnableOverScroll() = true

    override fun getRecyclerView(): RecyclerView? {
        view?.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(context)

        return view?.findViewById(R.id.recyclerView)
    }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return view?.findViewById(R.id.refreshLayout)
    }

    override fun getViewModelClass2() = TransactionsViewModel::class.java
}
