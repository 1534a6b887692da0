/*
 * Shows a room invite dialog with three ShareListFragment pages for the same room id, of types 1,
 * 2 and 3, paired by position with the recommend, friend and nearby titles. The room id travels in
 * the fragment arguments. onStart sizes the window to 84% of screen height and the full app width,
 * and initViews builds the pages and binds the pager to the sliding tab.
 */
package com.syravel.chat.module.room

import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.View
import androidx.fragment.app.Fragment
import com.syravel.chat.App
import com.syravel.chat.R
import com.syravel.chat.databinding.DialogLiveInviteBinding
import com.syravel.chat.ui.adapter.MyPagerAdapter
import com.blankj.utilcode.util.ScreenUtils
import io.common.dialog.BaseBindingDialogFragment

class LiveInviteDialogFragment() : BaseBindingDialogFragment<DialogLiveInviteBinding>(
    R.layout.dialog_live_invite,
    false,
    true,
    true
) {

    /** The room id is kept in arguments, so a dialog the system recreates reads it too. */
    constructor(roomId: String) : this() {
        arguments = bundleOf("roomId" to roomId)
    }

    /**
     * Missing arguments give an empty id, which the pages then receive.
     */
    private val mRoomId: String get() = arguments?.getString("roomId") ?: ""

    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList()
    }

    /**
     * apply runs on the Lazy delegate itself, and reading value there fills the list when the
     * dialog is constructed. The title order must match the page types added in initViews.
     */
    private val titles: ArrayList<String> by lazy { ArrayList<String>() }.apply {
        value.add(App.instance.getString(R.string.text_recommend))
        value.add(App.instance.getString(R.string.text_friend))
        value.add(App.instance.getString(R.string.text_nearby))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            // Dividing first truncates: a ScreenUtils.getScreenHeight() of 2340 gives 23 * 84 = 1932.
            height = ScreenUtils.getScreenHeight() / 100 * 84
            width = ScreenUtils.getAppScreenWidth()
        }
    }

    private var pagerAdapter: MyPagerAdapter? = null
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Cleared first, so a repeated initViews call does not append a second set of pages.
        fragments.clear()
        fragments.add(
            ShareListFragment(
                mRoomId,
                1
            )
        ) // 推荐
        fragments.add(
            ShareListFragment(
                mRoomId,
                2
            )
        ) // 朋友
        fragments.add(ShareListFragment(mRoomId, 3)) // 附近
        if (pagerAdapter == null) {
            val adapter = MyPagerAdapter(
                childFragmentManager,
                fragments,
                titles
            )
            binding.invitePager.adapter = adapter
            binding.slidingTab.setViewPager(binding.invitePager)
        }
    }

}
