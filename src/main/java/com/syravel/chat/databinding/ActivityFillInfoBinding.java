/*
 * Abstract holder for the fill-info screen's views. It takes the view references from its subclass
 * constructor and exposes the ViewPager2 as a public final field.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFillInfoBinding extends ViewDataBinding {
    public ActivityFillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.syravel.chat.ui.widget.TitleBar title
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
    @androidx.annotation.NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
}
