/*
 * Hosts the my-friends list. It builds its fragment from an ARouter route, asks the superclass to
 * fit system windows, and sets the top bar title after the superclass has run onCreate.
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
 * 我的好友页面
 */
@AndroidEntryPoint
@Route(path = "/friend/MyFriendsActivity")
class MyFriendsActivity : Hilt_MyFriendsActivity() {

    /**
     * The postcard carries no isInvite argument, so the fragment stays in its default mode, with
     * the request header and friend rows.
     */
    override fun createFragment(): MyFriendsFragment = MyFriendsFragment.buildPostcard("/friend/MyFriendsFragment").navigation() as MyFriendsFragment

    override fun shouldFitSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no view with ViewIds.topBar exists, a null topBar is passed to initTitle.
        val topBar: QMUITopBar? = findViewById(ViewIds.topBar)
        initTitle(topBar, getString(R.string.text_my_friends))
    }

    companion object RouteNavigator {
        fun buildPostcard(uri: String): Postcard = ARouter.getInstance()
            .build(uri)
    }
}
