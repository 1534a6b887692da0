/*
 * Shows a list of call-log entries backed by CallLogViewModel, with pull-to-refresh turned off and
 * load-more turned on. Each instance is created through getInstance, which stores the missed-only
 * flag in the fragment arguments. In onViewCreated, that flag is copied to the view model's
 * forceRefresh before the first data load starts. Rows of type CallLogUIModel are drawn by
 * CallLogBinder.
 */
package com.syravel.chat.module.call

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentListBinding
import com.syravel.chat.model.ui.call.CallLogUIModel
import com.syravel.chat.ui.view.LoadingLayout
import com.syravel.chat.viewmodel.CallLogViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds
import app.list.binders.CallLogBinder

@AndroidEntryPoint
@Route(path = "/call/CallLogFragment")
class CallLogFragment : Hilt_CallLogFragment<FragmentListBinding, CallLogViewModel>() {

    /**
     * Set by getInstance and kept in arguments, so a fragment the system recreates from saved
     * state reads it too.
     */
    private var missedOnly: Boolean
        get() = arguments?.getBoolean("missedOnly") ?: false
        set(value) { arguments = bundleOf("missedOnly" to value) }

    override fun getLayoutId(): Int = R.layout.fragment_list

    /**
     * This is not an override; it is read only in onViewCreated to switch pull-to-refresh off.
     */
    fun isEnableRefresh(): Boolean = false

    /**
     * Off, so the first load is the one in onViewCreated, which already has the missed-only flag.
     */
    override fun shouldAutoRefresh(): Boolean = false

    override val isEnableLoadMore: Boolean get() = true

    override val isEnableOverScroll: Boolean get() = true

    override fun getViewModelClass(): Class<CallLogViewModel> = CallLogViewModel::class.java

    override fun initAdapter(adapter: BaseBinderAdapter) {
        adapter.addItemBinder(CallLogUIModel::class.java, CallLogBinder(), null)
    }

    override val loadingLayout: LoadingLayout? get() = binding.loadingLayout

    /**
     * Every read of this property installs a new vertical LinearLayoutManager on the view found by
     * ViewIds.recyclerView, then returns the binding's list.
     */
    override val recyclerView: RecyclerView? get() {
        (view?.findViewById<RecyclerView>(ViewIds.recyclerView) as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        return binding.recyclerView
    }

    override val refreshLayout: SmartRefreshLayout? get() = binding.refreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout?.setEnableRefresh(isEnableRefresh())
        // The flag must be set before refreshData so that the first load uses it.
        baseViewModel.forceRefresh = missedOnly
        baseViewModel.refreshData()
    }

    companion object {
        fun getInstance(missedOnly: Boolean): Fragment = CallLogFragment().apply {
            this.missedOnly = missedOnly
        }
    }
}
