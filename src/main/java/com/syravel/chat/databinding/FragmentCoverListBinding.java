/*
 * Declares the base binding for a cover-list screen. The constructor takes the recycler and the
 * refresh layout but stores neither, so the class exposes no view fields of its own.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCoverListBinding extends ViewDataBinding {
  public FragmentCoverListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView baseRecycler, SmartRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
