/*
 * Sizes a dialog's root layout through ViewBindingAdapters.setScreenWidthPercent whenever bit 0x1
 * is pending. invalidateAll sets that bit and requests a rebind. executeBindings copies and clears
 * the bits under the lock and applies the width if 0x1 was set. No variables are stored, so the
 * width is applied after construction and again after each invalidateAll.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RConstraintLayout;

import app.coroutine.ViewBindingAdapters;

public class DialogBeautifulBindingImpl extends DialogBeautifulBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;

  public DialogBeautifulBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The layout has one bound view, the root, which sits in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public DialogBeautifulBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RConstraintLayout) bindings[0]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only bit this binding uses. It makes the next pass reapply the width.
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
    // Returns true for any id and stores nothing, because the layout has no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The copy and clear happen together under the lock, so an invalidateAll during the pass
      // schedules a further pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // The root is given a factor of 1.0f as the width argument.
      ViewBindingAdapters.setScreenWidthPercent(this.root, 1.0f);
    }
  }
  /* flag mapping
    flag 0 (0x1L): null
  flag mapping end*/
}
