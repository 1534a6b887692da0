/*
 * Shows the cover list by supplying a fragment resolved through its ARouter path, then sets the
 * top bar title to the cover text.
 */
package com.syravel.chat.module.room

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.chat.R
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds

/**
 * 封面的展示界面
 */
@AndroidEntryPoint
@Route(path = "/live/CoverListActivity")
class CoverListActivity : Hilt_CoverListActivity() {

    override fun createFragment(): CoverListFragment {
        // navigation() returns Object, so this cast throws ClassCastException if the route yields
        // anything other than a CoverListFragment.
        return CoverListFragment.buildPostcard("/live/CoverListFragment").navigation() as CoverListFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle(findViewById<QMUITopBar>(ViewIds.topBar), getString(R.string.text_cover_map))
    }
}
