/*
 * Holds the refresh layout, its RecyclerView and a LoadingLayout for the room list; no variable is
 * bindable, so the constructor only stores the three views it receives.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.ui.view.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRoomListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stored under new names: baseRecycler as recyclerView, llLoad as loadingLayout, srlRefresh as
   * refreshLayout.
   */
  public FragmentRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView baseRecycler, LoadingLayout llLoad, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = baseRecycler;
    this.loadingLayout = llLoad;
    this.refreshLayout = srlRefresh;
  }
}
