/*
 * Binding base for a list screen. It keeps the RecyclerView, LoadingLayout and SmartRefreshLayout
 * passed in by the subclass as final fields, so callers can fill the list and drive the refresh
 * and loading views.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.ui.view.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentListBinding extends ViewDataBinding {

  public FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadingLayout loadingLayout, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingLayout = loadingLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;
}
