/*
 * Binds the live-members dialog. The layout is scanned into four slots found by binding tags
 * alone, the views are cast into the parent's fields, and two dirty bits steer each rebind. Bit
 * 0x1 marks a new adapter and bit 0x2 a full invalidation. executeBindings attaches the adapter to
 * the RecyclerView on either bit, but widens the root, title and divider to full screen width only
 * on a full pass.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.chad.library.adapter.base.BaseBinderAdapter;

import app.binding.ViewBindingAdapters;


public class DialogLiveMembersBindingImpl extends DialogLiveMembersBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view has an id-based slot, so all four slots come from the layout's binding tags.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  public final io.common.widget.roundview.RLinearLayout mboundView0;

  public DialogLiveMembersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DialogLiveMembersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (io.common.widget.roundview.RTextView) bindings[1]
        , (android.view.View) bindings[2]
    );
    this.mboundView0 = (io.common.widget.roundview.RLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    this.dividerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-pass bit is set, yet mask 0x3 in executeBindings includes it, so the adapter
      // is reattached as well.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 1 is the id of the adapter variable
    if (1 == variableId) {
      setAdapter((BaseBinderAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable BaseBinderAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Property id 1 matches the adapter variable id handled in setVariable.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseBinderAdapter adapter = mAdapter;
    if ((dirtyFlags & 0x2L) != 0) {

      // The width calls come from app.coroutine, while bindAdapter below comes from the imported
      // app.binding class of the same simple name.
      app.coroutine.ViewBindingAdapters.setScreenWidthPercent(this.mboundView0, 1.0f);
      app.coroutine.ViewBindingAdapters.setScreenWidthPercent(this.titleText, 1.0f);
      app.coroutine.ViewBindingAdapters.setScreenWidthPercent(this.dividerView, 1.0f);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingAdapters.bindAdapter(this.recyclerView, adapter);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
