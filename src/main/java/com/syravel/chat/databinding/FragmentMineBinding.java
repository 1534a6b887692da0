/*
 * Binding base for the mine screen. It holds a RecyclerView handle and a MineAdapter variable,
 * which subclasses set through setAdapter and getAdapter reads back.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.ui.adapter.MineAdapter;

public abstract class FragmentMineBinding extends ViewDataBinding {

  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the adapter and schedule a rebind.
   */
  public abstract void setAdapter(@Nullable MineAdapter adapter);

  @Nullable
  public MineAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Null until setAdapter is called.
   */
  @Bindable public MineAdapter mAdapter;

  @NonNull
  public final RecyclerView recyclerView;
}
