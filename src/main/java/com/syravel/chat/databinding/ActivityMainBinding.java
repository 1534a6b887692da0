/*
 * Abstract holder for the main screen's tab bar, free-call image, free-call group and free-count
 * text, received from the subclass constructor and exposed as public final fields. Parameter names
 * differ from field names: layoutTab becomes tabLayout and tvFreeCount becomes freeCount, so
 * callers use the field names.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout fragmentContainer
        , android.widget.ImageView freeCall
        , android.widget.Space freeCountSpace
        , androidx.constraintlayout.widget.Group freeGroup
        , com.flyco.tablayout.CommonTabLayout layoutTab
        , io.common.widget.roundview.RTextView tvFreeCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.freeCall = freeCall;
        this.freeGroup = freeGroup;
        this.tabLayout = layoutTab;
        this.freeCount = tvFreeCount;
    }
    @androidx.annotation.NonNull
    public final android.widget.ImageView freeCall;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group freeGroup;
    @androidx.annotation.NonNull
    public final com.flyco.tablayout.CommonTabLayout tabLayout;
    @androidx.annotation.NonNull
    public final io.common.widget.roundview.RTextView freeCount;
}
