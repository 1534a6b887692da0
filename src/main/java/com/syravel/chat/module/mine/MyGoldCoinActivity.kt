/*
 * Hosts MyGoldCoinFragment, which it resolves through ARouter by path, and styles the shared top
 * bar. The bar gets the "my diamonds" title in bold Arial, aligned to the start, and a
 * Transactions text button on the right. That button opens TransactionsActivity by route, with
 * clicks debounced to one per second. An analytics event is logged on each onCreate, so recreation
 * logs it again.
 */
package com.syravel.chat.module.mine

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint
import app.core.ViewIds
import app.chat2.Analytics
import app.util.click.ClickDebounceUtils
import app.util.DensityUtils

/**
 * Other screens reach this activity by this string, so it must match their navigation paths.
 */
@Route(path = "/mine/MyGoldCoinActivity")
@AndroidEntryPoint
class MyGoldCoinActivity : Hilt_MyGoldCoinActivity() {
    /**
     * ARouter's navigation() on a fragment route returns a new fragment instance; the cast fails
     * if the path resolves to a different type.
     */
    override fun createFragment(): MyGoldCoinFragment {
        return buildPostcard("/mine/MyGoldCoinFragment")
            .navigation() as MyGoldCoinFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initTitle runs first; the next lines set the same title again on the bar and style it.
        initTitle(findViewById(ViewIds.topBar), getString(R.string.text_my_diamonds))
        findViewById<QMUITopBar>(ViewIds.topBar).setTitle(getString(R.string.text_my_diamonds))
            .apply {
                setTypeface(ResourcesCompat.getFont(this@MyGoldCoinActivity, R.font.arial_bold))
                setTextSize(DensityUtils.dpToFloat(20f).toInt())
            }
        // Centred, the title gets only the width left between two copies of the wider side
        // button (Transactions) and is cut; beside the back button it shows whole.
        findViewById<QMUITopBar>(ViewIds.topBar).setTitleGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        Analytics.trackEvent("xnz7w6")
        // Uses R.id.topbar_right_more_button as the button's id.
        findViewById<QMUITopBar>(ViewIds.topBar).addRightTextButton(
            getString(R.string.text_transactions),
            R.id.topbar_right_more_button
        ).apply {
            textSize = 16f
            // Keeps the string's own casing instead of the button's default all-caps.
            isAllCaps = false
            // Ignores the clicked button and navigates to the transactions screen by path.
            val openTransactions: (Button) -> Unit = {
                TransactionsActivity.buildPostcard("/mine/TransactionsActivity").navigation()
            }
            try {
                // If applyDebouncing throws, the trace is printed and the button stays visible
                // without a click listener.
                ClickDebounceUtils.applyDebouncing(this, 1000L) { clicked -> openTransactions(clicked as Button) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Only builds the Postcard; the caller picks fragment or activity behaviour by calling
         * navigation().
         */
        fun buildPostcard(uri: String): Postcard {
            return ARouter.getInstance()
                .build(uri)
        }
    }

}
