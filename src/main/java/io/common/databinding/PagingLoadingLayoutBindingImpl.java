/*
 * Binds the paging loading layout, a FrameLayout root with three id-tagged children. mapBindings
 * gathers them into a four-slot array; slots 1 to 3 go to the base constructor and slot 0 is kept
 * as rootLayout. Creation ends with invalidateAll, and executeBindings only resets the dirty flags
 * because nothing is bound.
 */
package io.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.common.widget.BallPulseFooter;

import app.ids.ViewIds;

public class PagingLoadingLayoutBindingImpl extends PagingLoadingLayoutBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // For example a view with id divider goes to slot 3, which the constructor casts to the plain
    // View passed as divider.
    sViewsWithIds.put(ViewIds.pulse_footer, 1);
    sViewsWithIds.put(ViewIds.message_text, 2);
    sViewsWithIds.put(ViewIds.divider, 3);
  }
  // views
  @NonNull
  public final FrameLayout rootLayout;

  public PagingLoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // A count of 4 covers the root plus the three ids registered above.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds   ));
  }
  public PagingLoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments run from slot 3 down to slot 1, matching the base order divider, messageText,
    // pulseFooter.
    super(bindingComponent, root, 0, (View) bindings[3]
        , (TextView) bindings[2]
        , (BallPulseFooter) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writes bit 0 under the lock, then requestRebind asks for executeBindings to run later.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id without storing anything.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
