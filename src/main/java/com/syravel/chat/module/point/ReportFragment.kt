/*
 * Shows the points report in a refreshable list that can be in an empty, error or content state.
 * The report LiveData drives the loading layout and the adapter. The message LiveData switches the
 * screen to the error view. Each observer path also ends the refresh animation. initData,
 * pull-to-refresh and the retry button all call loadReport, so each load's result reaches one of
 * these two observers.
 */
package com.syravel.chat.module.point

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.syravel.chat.R
import com.syravel.chat.databinding.FragmentPointsReportBinding
import io.common.base.BaseBindingFragment
import app.util.DensityUtils

class ReportFragment :
    BaseBindingFragment<FragmentPointsReportBinding>(R.layout.fragment_points_report) {

    /**
     * The view model is created on first access from this fragment's own store and default
     * factory, so it lives as long as the fragment does.
     */
    private val viewModel: ReportFragmentViewModel by ViewModelLazy(
        ReportFragmentViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this)
    )
    private val adapter = PointsReportAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        viewModel.getReportList().observe(this) { pointsReportList ->
            if (pointsReportList.isEmpty()) {
                mBinding.loadingLayout.showEmpty()
                mBinding.refreshLayout.finishRefresh()
            } else {
                mBinding.loadingLayout.showContent()
                adapter.setNewInstance(pointsReportList)
                mBinding.refreshLayout.finishRefresh()
            }
        }
        // Any posted value switches the screen to the error view. The value itself, a Throwable
        // from a failed load, is never read.
        viewModel.getMessageLiveData().observe(this) {
            mBinding.loadingLayout.showError()
            mBinding.refreshLayout.finishRefresh()
        }
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.loadReport()
        }
        // Starts the first load right away, while later loads come from pull-to-refresh or retry.
        viewModel.loadReport();
    }

    override fun initView() {
        mBinding.recyclerView.addItemDecoration(BottomSpaceDecoration())
        mBinding.recyclerView.adapter = adapter
        mBinding.loadingLayout.apply {
            setEmptyText(this@ReportFragment.context?.getString(R.string.text_no_data))
            setEmptyImage(R.drawable.no_data_placeholder)
            setErrorText(this@ReportFragment.context?.getString(R.string.text_network_error))
            setErrorImage(R.drawable.no_network_placeholder)
            setRetryText(this@ReportFragment.context?.getString(R.string.text_click_retry))
            // The retry button is looked up inside the error layout and underlined. If it is
            // missing or is not a TextView, the as? cast gives null and the styling is skipped.
            val tvTryAgain = findViewInLayout(errorLayoutId, R.id.retry_button) as? TextView
            tvTryAgain?.paint?.apply {
                flags = Paint.UNDERLINE_TEXT_FLAG
                isAntiAlias = true
            }
            setRetryListener { viewModel.loadReport() }
        }
    }

    inner class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the last item gets 26.5 dp of bottom space; for example, with 5 items only
            // position 4 is padded. Nothing is added while the list has no adapter.
            parent.adapter?.also { adapter ->
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    outRect.bottom = DensityUtils.dp2px(26.5f)
                }
            }
        }

    }


    companion object ReportFragmentFactory {
        fun create():ReportFragment{
            return ReportFragment()
        }
    }
}
