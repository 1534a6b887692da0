/*
 * Hosts two pages of call-log lists, missed calls first and all calls second, and opens on the
 * page given by the "index" extra. Events posted on the "messageCallClick" bus channel start a
 * call through CallViewModel, and each non-null result from createCallLiveData goes back to the
 * same view model to be handled. Both observers are tied to this activity's lifecycle.
 * buildPostcard returns an ARouter postcard for any route path the caller supplies.
 */
package com.syravel.chat.module.call

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.common.rong.provider.CallStateProvider
import com.syravel.chat.databinding.ActivityCallLogBinding
import com.syravel.chat.module.base.BaseActivity
import com.syravel.chat.ui.adapter.MyPagerAdapter
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.syravel.chat.viewmodel.CallViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/call/CallLogActivity")
class CallLogActivity : Hilt_CallLogActivity() {

    companion object {
        fun buildPostcard(uri: String): Postcard =
            ARouter.getInstance()
                .build(uri)
    }

    private val viewModel by viewModels<CallViewModel>()
    /**
     * Because the binding is lazy, its first read in onCreate calls setContentView, which must
     * come after super.onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityCallLogBinding>(this, R.layout.activity_call_log, GSYDataBindingComponent())
    }

    /**
     * Titles and fragments are matched by position, so index 0 is the missed tab and index 1 is
     * the all tab.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    override fun shouldFitSystemWindows() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        initTitle(binding.topBar)
        titles.add(getString(R.string.text_missed))
        titles.add(getString(R.string.text_all))
        fragments.add(CallLogFragment.getInstance(true))
        fragments.add(CallLogFragment.getInstance(false))
        val adapter = MyPagerAdapter(
            supportFragmentManager,
            fragments, titles
        )
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        // With no "index" extra, the pager opens on page 0, the missed-calls tab.
        binding.viewPager.currentItem = intent.getIntExtra("index", 0)
        LiveEventBus
            .get("messageCallClick", CallStateProvider.MessageCall::class.java)
            .observe(this) {
                viewModel.createCall(
                    this,
                    it.userId,
                    it.callType,
                    it.playerType
                )
            }
        viewModel.createCallLiveData.observe(this) {
            // Null emissions are skipped, so only real create-call results are handled.
            if (it != null) {
                viewModel.handleCreateCallResult(it)
            }
        }
    }

}
