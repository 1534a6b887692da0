/*
 * Declares the call-log binding's tab layout, top bar and view pager fields, each set once in the
 * constructor after ViewDataBinding is initialised with the component, root and observable-slot
 * count.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ActivityCallLogBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments arrive in the order tabLayout, topBar, viewPager.
   */
  public ActivityCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout, QMUITopBar topBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }
}
