/*
 * Settings screen registered under the route "/message/MessageSettingActivity". It sets its layout
 * through data binding with a GSYDataBindingComponent, titles the top bar and opens the blocked
 * list route when its entry is tapped. Navigator turns a path into an ARouter Postcard, and the
 * caller then calls navigation() on it.
 */
package com.syravel.chat.module.message

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.syravel.chat.databinding.ActivityMessageSettingBinding
import com.syravel.chat.module.base.DataBindingActivity
import com.syravel.chat.ui.holder.base.GSYDataBindingComponent
import com.qmuiteam.qmui.widget.QMUITopBar

import app.core.ViewIds

@Route(path = "/message/MessageSettingActivity")
class MessageSettingActivity : DataBindingActivity() {
    /**
     * The layout is set only when binding is first read, which is in onCreate. The findViewById
     * calls there depend on that access coming first.
     */
    val binding: ActivityMessageSettingBinding by lazy {
        DataBindingUtil.setContentView<ActivityMessageSettingBinding>(
            this, R.layout.activity_message_setting,
            GSYDataBindingComponent()
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this)
        val topBar = findViewById<QMUITopBar>(ViewIds.topBar)
        val title = getString(R.string.text_message_settings)
        initTitle(topBar, title)

        val tvBlocked = findViewById<TextView>(ViewIds.blockedListEntry)
        // The !! throws if the layout has no view with that id.
        tvBlocked!!.setOnClickListener { openBlockedList(it) }
    }

    fun openBlockedList(v: View) {
        BlockedListActivity.buildPostcard("/message/BlockedListActivity").navigation()
    }

    companion object Navigator {
        /**
         * This only builds the Postcard; nothing is opened until navigation() is called.
         */
        fun buildPostcard(uri: String): Postcard {
            val postcard = ARouter.getInstance().build(uri)
            return postcard
        }
    }
}
