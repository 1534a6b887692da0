/*
 * Binds the live-invite dialog layout. The view tree is scanned once into a six-slot array, the
 * slots are cast into the parent's view fields, and one pending pass is queued. Its only binding
 * expression stretches contentLayout to the full screen width, and it runs when the single dirty
 * bit is set.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syravel.chat.R;

import app.coroutine.ViewBindingAdapters;

public class DialogLiveInviteBindingImpl extends DialogLiveInviteBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the four views that carry ids to slots 2 to 5; slots 0 and 1, the root FrameLayout and
   * contentLayout, are filled from the layout's binding tags instead.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.textTitle, 2);
    sViewsWithIds.put(R.id.vLine, 3);
    sViewsWithIds.put(R.id.slidingTab, 4);
    sViewsWithIds.put(R.id.invitePager, 5);
  }

  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public DialogLiveInviteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public DialogLiveInviteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.viewpager.widget.ViewPager) bindings[5]
        , (io.common.widget.roundview.RLinearLayout) bindings[1]
        , (com.flyco.tablayout.SlidingTabLayout) bindings[4]
        , (io.common.widget.roundview.RTextView) bindings[2]
        , (android.view.View) bindings[3]
    );
    // Clears the binding tags that the scan relied on so they do not stay on the views.
    this.contentLayout.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the only expression dirty and schedules executeBindings, so the width is applied on
    // the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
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
    // No variables are declared, so every id is reported as accepted and nothing is stored.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

      ViewBindingAdapters.setScreenWidthPercent(this.contentLayout, 1.0f);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
