/*
 * Connects a ViewPager2 to a MagicIndicator by registering a page-change callback. The callback
 * passes each scroll-state, scroll and selection event to the indicator with the same arguments.
 */
package com.syravel.chat.ui.widget

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class ViewPager2Helper {
    companion object {
        @JvmStatic
        fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
            // Each bind call registers a new callback and none is removed here, so binding the
            // same pager twice sends every event to the indicators twice.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    magicIndicator.onPageSelected(position)
                }
            })
        }
    }
}
