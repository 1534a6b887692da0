/*
 * Holds three views of a layout: a LoadingLayout, a RecyclerView and a SmartRefreshLayout. Each
 * view is stored in a public final field assigned once in the constructor. Every view argument the
 * constructor receives is kept.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.ui.view.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPointsReportBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentPointsReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout llLoad, RecyclerView recyclerView, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters llLoad and srlRefresh are stored as loadingLayout and refreshLayout, so
    // callers use the field names, not the layout ids.
    this.loadingLayout = llLoad;
    this.recyclerView = recyclerView;
    this.refreshLayout = srlRefresh;
  }
}
