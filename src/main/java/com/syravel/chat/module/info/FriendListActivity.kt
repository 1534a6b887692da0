package com.syravel.chat.module.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityFriendListBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fans and follows lists as two tabs. "index" picks the tab shown first: 0 for fans and 1 for
 * follows; each tab's FriendListFragment gets the same value as its type ("0" fans, "1" follows).
 */
@AndroidEntryPoint
@Route(path = "/info/FriendListActivity")
class FriendListActivity : Hilt_FriendListActivity() {

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityFriendListBinding>(this, R.layout.activity_friend_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        initTitle(binding.topBar, getString(R.string.text_fans_and_follows))

        val titles = arrayOf(getString(R.string.text_fans), getString(R.string.text_follows))
        val fragments = arrayListOf(FriendListFragment.newFragment("0"), FriendListFragment.newFragment("1"))
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        binding.slidingTabLayout.setViewPager(binding.viewPager)
        val index = intent.getIntExtra("index", 0)
        binding.slidingTabLayout.setCurrentTab(index)
    }

    companion object routeBuilder {
        fun buildRoute(uri: String, index: Int): Postcard {
            return ARouter.getInstance().build(uri)
                .withInt("index", index)
        }
    }
}
