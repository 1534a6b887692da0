/*
 * Abstract holder that receives the friend-list screen's tab strip, top bar and pager from its
 * subclass constructor. It exposes them as public final fields so the screen can wire the tabs to
 * the pager.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFriendListBinding extends ViewDataBinding {
    public ActivityFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.flyco.tablayout.SlidingTabLayout slidingTabLayout
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabLayout = slidingTabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }
    @androidx.annotation.NonNull
    public final com.flyco.tablayout.SlidingTabLayout slidingTabLayout;
    @androidx.annotation.NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
}
