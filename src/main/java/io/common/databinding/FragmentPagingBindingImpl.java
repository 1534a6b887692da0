/*
 * Binds the paging layout by mapping its root and three id-tagged children into an array and
 * passing them, cast, to FragmentPagingBinding. Construction clears the root tag, attaches the
 * binding to the root and calls invalidateAll. executeBindings later just resets the dirty flags,
 * since the layout has no variables.
 */
package io.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.common.widget.state.StateView;

import app.ids.ViewIds;

public class FragmentPagingBindingImpl extends FragmentPagingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Values are slots in the bindings array, with slot 0 taken by the root; for example a view
    // with id refresh_layout lands in bindings[1].
    sViewsWithIds.put(ViewIds.refresh_layout, 1);
    sViewsWithIds.put(ViewIds.recycle_view, 2);
    sViewsWithIds.put(ViewIds.state_view, 3);
  }

  public FragmentPagingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // A count of 4 covers the root plus the three entries of sViewsWithIds.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds   ));
  }
  public FragmentPagingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order differs from slot order: bindings[2] is the RecyclerView and bindings[1]
    // the SwipeRefreshLayout, so renumbering sViewsWithIds means updating these casts too.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
        , (StateView) bindings[3]
        );
    this.container.setTag(null);
    // Attaches this binding to the root view after the root's layout tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 makes hasPendingBindings return true until executeBindings resets the
        // flags.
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
