/*
 * Shows a two-tab record screen: a MagicIndicator tab strip on top and a ViewPager2 below it.
 * RecordFragment is the first page and ReportFragment the second. initData builds the top bar,
 * attaches IndicatorNavigator, links the indicator and pager through ViewPager2Helper, then
 * configures the pager and sets its adapter. Swiping is turned off, so pages change only when a
 * tab title is tapped. The tab labels and the pager's page count are separate values that must
 * stay equal.
 */
package com.syravel.chat.module.point

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityNewRecordsBinding
import com.syravel.chat.ui.widget.ViewPager2Helper
import dagger.hilt.android.AndroidEntryPoint
import app.coroutine.setSafeClickListener
import app.util.ColorUtils
import app.util.DensityUtils
import app.coroutine.toScreenPixels
import io.common.base.BaseBindingActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@AndroidEntryPoint
@Route(path = "/point/NewRecordActivity")
class NewRecordActivity : Hilt_NewRecordActivity<ActivityNewRecordsBinding>(R.layout.activity_new_records) {

    companion object {
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance().build(uri)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setupTopBar()
        val magicIndicator = mBinding.magicIndicator
        magicIndicator.navigator = IndicatorNavigator(this)
        ViewPager2Helper.bind(magicIndicator, mBinding.viewPager)

        mBinding.viewPager.currentItem = 0
        mBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // With user input off, the click listener in getTitleView is the only code here that moves
        // the pager.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = RecordPagerAdapter(this)
    }

    fun setupTopBar() {
        // The title size is 20 converted by DensityUtils.toPx and passed as an integer.
        mBinding.topBar.setTitle(getString(R.string.text_new_my_points))
            .apply {
                setTextColor(ContextCompat.getColor(this@NewRecordActivity, android.R.color.black))
                setTextSize(DensityUtils.toPx(20f).toInt())
                setTypeface(Typeface.DEFAULT_BOLD)
            }
        mBinding.topBar.setTitleGravity(Gravity.CENTER)
        mBinding.topBar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        mBinding.topBar.addLeftImageButton(R.drawable.ic_back, R.id.topbar_left_back_button)
            .setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    class RecordPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Must match the two labels in IndicatorNavigator. Position 0 is the Details tab, and
         * every other position gets ReportFragment.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) RecordFragment.create() else ReportFragment.create()
        }
    }


    inner class IndicatorNavigator(context: Context) : CommonNavigator(context) {

        init {
            // The tab labels are fixed English strings. Index 0 lines up with RecordFragment and
            // index 1 with ReportFragment.
            val list = listOf("Details", "Report")
            // Adjust mode spreads the titles evenly across the strip instead of letting it scroll.
            isAdjustMode = true
            adapter = TabAdapter(list, this@NewRecordActivity)
        }

        /**
         * Gets the activity passed in explicitly so the click listeners can reach its pager
         * binding.
         */
        private inner class TabAdapter(
            private val list: List<String>,
            private val activity: NewRecordActivity
        ) : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return list.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // Exact mode draws the line at lineWidth rather than at the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY

                    lineHeight = toScreenPixels(4).toFloat()
                    lineWidth = toScreenPixels(16).toFloat()
                    roundRadius = toScreenPixels(2).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    // The spread turns the colorArray list into the vararg colors for the line.
                    setColors(*ColorUtils.colorArray(R.color.colorAccent).toTypedArray())
                }
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // The title blends between normalColor and selectedColor as the pager scrolls.
                return ColorTransitionPagerTitleView(context).apply {
                    text = list[index]
                    textSize = 16f
                    normalColor = Color.parseColor("#999999")
                    selectedColor = Color.parseColor("#9A62FE")
                    typeface = Typeface.DEFAULT_BOLD
                    // Tapping title index jumps the pager to the page with the same index, so the
                    // label order must follow createFragment's order.
                    setSafeClickListener {
                        activity.mBinding.viewPager.currentItem = index

                    }
                }
            }
        }
    }
}
