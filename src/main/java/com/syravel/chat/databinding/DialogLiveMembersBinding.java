/*
 * Holds typed references to the views of a live-members dialog layout: a RecyclerView, a title
 * RTextView and a divider View. It also holds the bindable adapter that the subclass pushes into
 * the list.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;

import io.common.widget.roundview.RTextView;

public abstract class DialogLiveMembersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public BaseBinderAdapter mAdapter;

  @NonNull
  public final RTextView titleText;

  @NonNull
  public final View dividerView;

  public DialogLiveMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RTextView titleText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  /**
   * Implemented by the subclass, which stores the adapter, marks it dirty and queues a rebind;
   * null is accepted.
   */
  public abstract void setAdapter(@Nullable BaseBinderAdapter adapter);
}
