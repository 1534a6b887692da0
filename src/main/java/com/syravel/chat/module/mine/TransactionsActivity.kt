/*
 * Hosts the transactions list screen: the activity gets its fragment by resolving an ARouter path,
 * then sets the top bar title.
 */
package com.syravel.chat.module.mine

import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds

@AndroidEntryPoint
@Route(path = "/mine/TransactionsActivity")
class TransactionsActivity : Hilt_TransactionsActivity() {

    companion object {
        /**
         * Only builds the postcard; callers add extras or call navigation() themselves.
         */
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance()
                .build(uri)
        }
    }

    override fun createFragment(): TransactionsFragment {
        return buildPostcard("/mine/TransactionsFragment")
            .navigation() as TransactionsFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitle(findViewById<QMUITopBar>(ViewIds.topBar), getString(R.string.text_transactions))


    }
}
