/*
 * Shows or hides a gift dialog's close and send buttons from one Boolean, and stretches the gift
 * list and root to full width. setFollowed, or setVariable with id 47, stores the value and sets
 * bit 0x1, while invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the
 * lock. When 0x1 or 0x2 was pending, it unboxes the flag and sets both buttons GONE if it is true,
 * VISIBLE otherwise. The width calls check only bit 0x2, so they run after construction and
 * invalidateAll but not after a plain setFollowed.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.R;

import io.common.widget.roundview.RConstraintLayout;
import io.common.widget.roundview.RTextView;

import app.coroutine.ViewBindingAdapters;

public class DialogGiftV2BindingImpl extends DialogGiftV2Binding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The barrier has an id but no expression, so it takes slot 4, after the bound slots 0 to 3.
    sViewsWithIds.put(R.id.barrier, 4);
  }

  // views
  @NonNull
  public final RConstraintLayout mboundView0;
  public long mDirtyFlags = -1L;

  public DialogGiftV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 5 covers the root, the three bound views and the barrier.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DialogGiftV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is the barrier, slot 3 the close button, slot 1 the list and slot 2 the send button,
    // in the base constructor's parameter order.
    super(bindingComponent, root, 0, (Barrier) bindings[4],
        (RTextView) bindings[3],
        (RecyclerView) bindings[1],
        (RTextView) bindings[2]);
    this.closeButton.setTag(null);
    this.giftList.setTag(null);
    this.mboundView0 = (RConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sendButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Only id 47 is accepted. A value that is not a Boolean fails the cast.
    if (47 == variableId) {
      setFollowed((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The base class declares no setter for this flag, so it is reached through setVariable or
   * through this concrete type.
   */
  public void setFollowed(@Nullable Boolean Followed) {
    this.mFollowed = Followed;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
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
    java.lang.Boolean Followed = this.mFollowed;
    int Followed1ViewGONEViewVISIBLE = 0;
    boolean FollowedBoolean = false;

    if ((dirtyFlags & 0x3L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(Followed)
      FollowedBoolean = ViewDataBinding.safeUnbox(Followed);
      if ((dirtyFlags & 0x3L) != 0) {
        if (FollowedBoolean) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      // read androidx.databinding.ViewDataBinding.safeUnbox(Followed) ? View.GONE : View.VISIBLE
      Followed1ViewGONEViewVISIBLE = ((FollowedBoolean) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.closeButton.setVisibility(Followed1ViewGONEViewVISIBLE);
      this.sendButton.setVisibility(Followed1ViewGONEViewVISIBLE);
    }
    // For example, setFollowed after construction sets only 0x1, so this block is skipped and the
    // widths from the first pass stay in place.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapters.setWidthPercent(this.giftList, 1.0f);
      ViewBindingAdapters.setScreenWidthPercent(this.mboundView0, 1.0f);
    }
  }
  /* flag mapping
    flag 0 (0x1L): Followed
    flag 1 (0x2L): null
  flag mapping end*/
}
