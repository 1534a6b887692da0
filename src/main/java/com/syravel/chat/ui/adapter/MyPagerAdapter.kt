/*
 * Gives a ViewPager a fixed list of fragments with matching titles; only the visible fragment is
 * resumed.
 */
package com.syravel.chat.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class MyPagerAdapter(fm: FragmentManager, val fragments: List<Fragment>, val title: ArrayList<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // title needs at least as many entries as fragments, because getCount uses fragments.size.
        return title[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild them.
        return PagerAdapter.POSITION_NONE
    }
}
