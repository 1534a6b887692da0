/*
 * Screen that hosts the block list, reachable through its ARouter path. It creates its fragment by
 * resolving the fragment's route and sets the top bar title after the base onCreate.
 */
package com.syravel.chat.module.message

import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds

@Route(path = "/message/BlockedListActivity")
@AndroidEntryPoint
class BlockedListActivity : Hilt_BlockedListActivity() {
    override fun createFragment(): BlockListFragment {
        // navigation() on a fragment route returns a new instance; the cast throws if it yields
        // null or another type.
        return BlockListFragment.buildPostcard("/message/BlockListFragment").navigation() as BlockListFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitle(findViewById<QMUITopBar>(ViewIds.topBar), getString(R.string.text_blocked_list))
    }

    companion object BlockedListRouter {
        /**
         * Builds a postcard for any given path, the same way the fragment's router does.
         */
        fun buildPostcard(navUrl: String): Postcard {
            return ARouter.getInstance().build(navUrl)
        }
    }
}
