/*
 * Binds the quick-charge dialog layout, which declares no variables and no binding expressions.
 * The view tree is scanned into seven slots, six of them located through view ids, and each slot
 * is cast into the parent's fields. executeBindings only clears the dirty flags.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.syravel.chat.R;

public class DialogQuickChargeBindingImpl extends DialogQuickChargeBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progress, 1);
    sViewsWithIds.put(R.id.time, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.number, 4);
    sViewsWithIds.put(R.id.price, 5);
    sViewsWithIds.put(R.id.charge, 6);
  }

  @NonNull
  public final io.common.widget.shape.view.ShapedLinearLayout mboundView0;

  public DialogQuickChargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DialogQuickChargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each field takes the slot its id was mapped to above, so changing a slot number here or in
    // the map moves a view into a different field.
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (io.common.widget.roundview.RTextView) bindings[4]
        , (io.common.widget.roundview.RTextView) bindings[5]
        , (com.syravel.chat.ui.view.progressbar.CircleProgressView) bindings[1]
        , (io.common.widget.shape.view.ShapedTextView) bindings[2]
    );
    this.mboundView0 = (io.common.widget.shape.view.ShapedLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough to make hasPendingBindings report true until the next pass.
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so the pass only resets the flags to zero.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
