/*
 * Places a dialog's views into a three-slot bindings array and tracks a single invalidation bit.
 * mapBindings puts the root FrameLayout in slot 0, and through the id map puts the content text in
 * slot 1 and the confirm button in slot 2. The constructor hands slots 2 and 1 to the base class
 * in that parameter order. executeBindings only clears the dirty bits, because no view property is
 * bound to an expression.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import io.common.widget.roundview.RTextView;

public class DialogFreeTrialBindingImpl extends DialogFreeTrialBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These views have ids but no expressions, so they get fixed slots after the root in slot 0.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.confirm, 2);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;
  public long mDirtyFlags = -1L;

  public DialogFreeTrialBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 3 covers the root in slot 0 plus the two id-mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public DialogFreeTrialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The confirm button comes from slot 2 and the content text from slot 1, matching the base
    // constructor's parameter order.
    super(bindingComponent, root, 0, (RTextView) bindings[2],
        (TextView) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Returns true for any id and stores nothing, because the layout has no variables.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so clearing the bits is the whole pass. After it, hasPendingBindings
    // reports false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
