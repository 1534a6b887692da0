/*
 * Renders one Gift into a cell. Its thumbnail URL goes to the image through
 * ViewBindingAdapters.setImagePath, and its money and num values become strings for the two text
 * views. setGift, or setVariable with id 34, stores the gift, sets bit 0x1, notifies observers and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies and clears the bits
 * under the lock, and touches the views only when 0x1 or 0x2 was pending.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.model.bean.Gift;

import io.common.widget.roundview.RTextView;

import app.coroutine.ViewBindingAdapters;

public class DialogGiftAdapterBindingImpl extends DialogGiftAdapterBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;
  public long mDirtyFlags = -1L;

  public DialogGiftAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are four slots: the root in slot 0 and three bound views in slots 1 to 3. No id map is
    // needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DialogGiftAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 becomes priceText, slot 2 countText and slot 1 giftImage. The order must match the
    // base constructor's parameters.
    super(bindingComponent, root, 0, (TextView) bindings[3],
        (RTextView) bindings[2], (ImageView) bindings[1]);
    this.priceText.setTag(null);
    this.countText.setTag(null);
    this.giftImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // Only id 34 is accepted. A value that is not a Gift fails the cast with a ClassCastException.
    if (34 == variableId) {
      setGift((Gift) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGift(@Nullable Gift Gift) {
    // The gift reference is written outside the lock. Only the dirty bit is guarded.
    this.mGift = Gift;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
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
      // Copying and clearing under the lock lets a setGift call made during the pass schedule
      // another pass.
      mDirtyFlags = 0;
    }
    Gift gift = this.mGift;
    java.lang.String giftThumbnailUrl = null;
    java.lang.String giftMoneyString = null;
    int giftNum = 0;
    int giftMoney = 0;
    java.lang.String giftNumString = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // For a gift with money 520 and num 3, the strings become "520" and "x3". A null gift leaves
      // both values at 0, which gives "0" and "x0", and a null thumbnail path.
      if (gift != null) {
        // read gift.money
        giftMoney = gift.getMoney();
        // read gift.thumbnailUrl
        giftThumbnailUrl = gift.getThumbnailUrl();
        // read gift.num
        giftNum = gift.getNum();
      }

      // read String.valueOf(gift.money)
      giftMoneyString = java.lang.String.valueOf(giftMoney);

      // read ("x") + (String.valueOf(gift.num))
      giftNumString = ("x") + (java.lang.String.valueOf(giftNum));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.priceText, giftNumString);
      TextViewBindingAdapter.setText(this.countText, giftMoneyString);
      // The image path is passed with null for both extra arguments.
      ViewBindingAdapters.setImagePath(this.giftImage, giftThumbnailUrl, null, null);
    }
  }
}
