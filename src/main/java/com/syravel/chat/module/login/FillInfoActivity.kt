/*
 * Runs a two-page sign-up flow in a ViewPager2 whose page follows only the shared
 * FillInfoViewModel. Swiping is off, pages track stateLiveData, and Back steps to the previous
 * page through postState before leaving. start() packs the profile values into extras, and
 * handleIntent copies them into the view model, which the fragments read through
 * activityViewModels.
 */
package com.syravel.chat.module.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.AppHolder
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityFillInfoBinding
import com.syravel.chat.viewmodel.FillInfoViewModel
import io.common.base.BaseBindingAdaptActivity
import io.common.ext.startClazzActivity

class FillInfoActivity : BaseBindingAdaptActivity<ActivityFillInfoBinding>(R.layout.activity_fill_info) {

    /**
     * Activity-scoped, so the pages that use activityViewModels share this instance and its
     * fields.
     */
    val viewModel by viewModels<FillInfoViewModel>()


    /**
     * Pages come in list order. Each position gets a fresh instance by reflection, so every listed
     * class needs a public no-argument constructor.
     */
    class FillPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        private val fragments: List<Class<out Fragment>> by lazy {
            listOf(FillInfoFragment::class.java, FillHeaderFragment::class.java)
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position].newInstance()
        }

        override fun getItemCount() = fragments.size
    }

    override fun initData(bundle: Bundle?) {
        // With swiping off, pages change only through stateLiveData.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.adapter = FillPagerAdapter(this)
        viewModel.stateLiveData.observe(this) {
            mBinding.viewPager.currentItem = it
        }
        if (viewModel.accountId.isNotEmpty() && viewModel.nickname.isNotEmpty() && viewModel.gender.isNotEmpty()) {
            mBinding.viewPager.currentItem = 0
        }
    }

    override fun handleIntent(intent: Intent) {
        intent.extras?.let {
            // Missing keys become empty strings: "head" is both loaded and kept as avatarUrl,
            // "sex" goes to nickname, "name" to accountId and "age" to gender.
            viewModel.loadAvatar(it.getString("head"))
            viewModel.avatarUrl = it.getString("head").orEmpty()
            viewModel.nickname = it.getString("sex").orEmpty()
            viewModel.accountId = it.getString("name").orEmpty()
            viewModel.gender = it.getString("age").orEmpty()
        }
    }

    override fun onBackPressed() {
        // On a later page, Back posts the previous index so the observer moves the pager; on page
        // 0 the default handling closes the activity.
        if (mBinding.viewPager.currentItem != 0) {
            viewModel.postState(mBinding.viewPager.currentItem - 1)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The bundle keys must match those read in handleIntent.
         */
        fun start(name: String, head: String, sex: String, age: String) {
            AppHolder.getApp().startClazzActivity(
                FillInfoActivity::class,
                bundleOf("head" to head, "name" to name, "sex" to sex, "age" to age)
            )
        }
    }
}
