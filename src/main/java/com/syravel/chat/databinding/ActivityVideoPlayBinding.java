/*
 * Holds five views of a video-playback screen: a pull-to-refresh container with its header, a
 * paged video list, a loading indicator and a menu icon. The implementing class passes these in
 * from the inflated layout.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.common.widget.StateBarView;

public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ContentLoadingProgressBar loadingProgress;
    @NonNull
    public final RefreshHeader materialHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager2 videoList;

    /**
     * Argument order matters. closeIcon and moreIcon are both ImageView, so swapping them at the
     * call site compiles but wires the wrong icon into moreIcon.
     */
    public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon, ImageView moreIcon, ContentLoadingProgressBar loadingProgress, RefreshHeader materialHeader, SmartRefreshLayout refreshLayout, StateBarView stateBar, ViewPager2 videoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreIcon = moreIcon;
        this.loadingProgress = loadingProgress;
        this.materialHeader = materialHeader;
        this.refreshLayout = refreshLayout;
        this.videoList = videoList;
    }
}
