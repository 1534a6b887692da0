/*
 * Shows the nearby tabs as a swipeable pager. When the discover view model delivers a non-empty
 * tab list, the same list drives both the title navigator and the pager adapter, and the helper
 * keeps the two in sync. Each page is a NearListFragment that learns its tab through a "tabId"
 * argument. A debounced filter icon opens a sex-filter dialog; its result is stored on the view
 * model and posted on the "sexFilter" bus. Call requests on the "videoChatFromNearList" bus go
 * through the call view model, which also handles the result.
 */
package com.syravel.chat.module.discover

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.coroutine.hideView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.syravel.chat.R
import com.syravel.chat.common.utils.DialogSexFilter
import com.syravel.chat.databinding.FragmentNearbyBinding
import com.syravel.chat.model.bean.NearTab
import com.syravel.chat.ui.view.CustomCommonNavigator
import com.syravel.chat.ui.view.CustomSimplePagerTitleView
import com.syravel.chat.ui.widget.ViewPager2Helper
import com.syravel.chat.viewmodel.CallViewModel
import com.syravel.chat.viewmodel.DiscoverViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import io.common.base.BaseBindingFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class NearbyFragment : BaseBindingFragment<FragmentNearbyBinding>(R.layout.fragment_nearby) {

    private val discoverViewModel: DiscoverViewModel by viewModels()
    private val callViewModel: CallViewModel by viewModels()


    override fun initData(savedInstanceState: Bundle?) {

        // An empty list changes nothing, so the no-data layout stays and no pages are built. Each
        // non-empty delivery replaces both the navigator and the adapter.
        discoverViewModel.nearTabsLive.observe(viewLifecycleOwner) { nearTabs ->
            if (nearTabs.isNotEmpty()) {
                mBinding.noDataLayout.hideView()

                // 初始化 ViewPager2 + MagicIndicator
                mBinding.magicIndicator.navigator = context?.let { NearTabNavigator(it, mBinding.contentPager, nearTabs) }
                mBinding.contentPager.adapter = NearTabPagerAdapter(this, nearTabs)

                // 让 magicIndicator 和 ViewPager2 关联起来
                ViewPager2Helper.bind(mBinding.magicIndicator, mBinding.contentPager)
            }
        }

        discoverViewModel.loadNearTabs()

        // 防抖点击，间隔 1000ms
        try {
            // Taps within 1000 ms of the previous one are ignored, so a double tap opens only one
            // dialog.
            ClickUtils.applySingleDebouncing(mBinding.filterImage, 1000L) {
                showSexFilterDialog()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // An event is dropped when the fragment has no activity or the user id is null.
        LiveEventBus.get("videoChatFromNearList", String::class.java).observe(this) { userId ->
            callViewModel.createCall(activity ?: return@observe, userId ?: return@observe, "2")
        }

        //创建视频通话
        callViewModel.createCallLiveData.observe(this) {
            // A null result is skipped. Any other result is passed back to the same view model.
            it?.let {
                callViewModel.handleCreateCallResult(it)
            }
        }

    }


    class NearTabNavigator(
        context: Context,
        viewPager: ViewPager2,
        list: ArrayList<NearTab>,
    ) : CustomCommonNavigator(context) {
        init {
            // While the bar scrolls, the selected title is kept at 65% of the navigator width.
            scrollPivotX = 0.65f
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = list.size

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    return CustomSimplePagerTitleView(context).apply {
                        normalColor = ColorUtils.getColor(R.color.hint_text_color_dark)
                        selectedColor = ColorUtils.getColor(R.color.text_clip_color)
                        textSize = 15f
                        typeface = Typeface.DEFAULT_BOLD
                        text = list[index].tabName

                        try {
                            ClickUtils.applySingleDebouncing(this, 1000L) {
                                // A title tap jumps straight to its page without a smooth scroll,
                                // debounced like the filter icon.
                                viewPager.setCurrentItem(index, false)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                // No indicator is drawn, so the selected tab is shown only by its title colour.
                override fun getIndicator(context: Context?): IPagerIndicator? = null
            }
        }
    }


    class NearTabPagerAdapter(
        fragment: Fragment,
        val tabs: List<NearTab>,
    ) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int  = tabs.size

        /**
         * The page at position n gets the tabId of tabs[n]. This list must be the same, in the
         * same order, as the navigator's list, or titles and pages would not match.
         */
        override fun createFragment(position: Int): NearListFragment {
            val fragment = NearListFragment()
            fragment.arguments = bundleOf(
                "tabId" to tabs[position].tabId
            )
            return fragment
        }
    }


    /**
     * The dialog opens with the current nearSetting. On confirm, the setting is overwritten first
     * and then posted, so listeners read the new value.
     */
    private fun showSexFilterDialog() {
        DialogSexFilter(
            discoverViewModel.nearSetting
        ) { nearSetting ->

            discoverViewModel.nearSetting = nearSetting

            //发送筛选条件变更通知
            LiveEventBus.get("sexFilter", String::class.java).post(discoverViewModel.nearSetting)
        }.show(childFragmentManager)
    }
    

}
