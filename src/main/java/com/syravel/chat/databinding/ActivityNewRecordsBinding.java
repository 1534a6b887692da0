/*
 * Exposes the records screen's indicator, top bar and pager as typed fields. It declares no
 * bindable variables, so the subclass only resolves views.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.QMUITopBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityNewRecordsBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each view is stored as passed; the subclass supplies them from the inflated layout by
   * position.
   */
  public ActivityNewRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, QMUITopBar topBar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }
}
