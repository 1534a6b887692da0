/*
 * Hosts the friend-request screen by building an ARouter postcard for the fragment route and
 * casting the result to its fragment, then titles the top bar once the superclass has run
 * onCreate.
 */
package com.syravel.chat.module.friend

import android.os.Bundle
import app.core.ViewIds
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syravel.chat.R
import com.qmuiteam.qmui.widget.QMUITopBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * 好友请求页面
 */
@AndroidEntryPoint
@Route(path = "/friend/FriendRequestActivity")
class FriendRequestActivity : Hilt_FriendRequestActivity() {

    /**
     * On a fragment route, ARouter's navigation() returns a fragment instance instead of starting
     * a screen, so the result is cast to the concrete type.
     */
    override fun createFragment(): FriendRequestFragment = FriendRequestFragment.buildPostcard("/friend/FriendRequestFragment").navigation() as FriendRequestFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read after super.onCreate; if no view with ViewIds.topBar exists, topBar is null and is
        // still handed to initTitle.
        val topBar: QMUITopBar? = findViewById(ViewIds.topBar)
        initTitle(topBar, getString(R.string.text_friend_request))
    }

    companion object RouteNavigator {
        fun buildPostcard(uri: String): Postcard = ARouter.getInstance().build(uri)
    }

}
