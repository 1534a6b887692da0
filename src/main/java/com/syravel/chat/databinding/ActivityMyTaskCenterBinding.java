/*
 * Holds typed references to the task center screen's views (two lists, a refresh layout, a tab bar
 * and a top bar) plus two bindable list adapters. The subclass fills these fields from the
 * inflated layout. It also implements the two setters, which store an adapter and schedule it to
 * be attached to its list on the next binding pass.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyTaskCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final QMUITopBar topBar;

  @Bindable
  public BaseBinderAdapter firstAdapter;

  @Bindable
  public BaseBinderAdapter secondAdapter;

  /**
   * Views arrive already resolved from the layout. _localFieldCount goes unchanged to the base
   * class, which sizes its table of observed fields from it.
   */
  public ActivityMyTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      SmartRefreshLayout refreshLayout, CommonTabLayout tabLayout, QMUITopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
  }

  public abstract void setFirstAdapter(@Nullable BaseBinderAdapter firstAdapter);

  public abstract void setSecondAdapter(@Nullable BaseBinderAdapter secondAdapter);
}
