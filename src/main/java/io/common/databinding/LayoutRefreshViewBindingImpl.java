/*
 * Binds the refresh view layout. mapBindings fills a five-slot array with the ConstraintLayout
 * root and four id-tagged children; the children go to the base constructor and the root is kept
 * in rootLayout. As in the other bindings, construction ends with invalidateAll, and
 * executeBindings only clears the dirty flags.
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
import io.common.widget.title.TitleView;

import app.ids.ViewIds;

public class LayoutRefreshViewBindingImpl extends LayoutRefreshViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slot numbers run opposite to the base constructor's parameter order: title_view is slot 1
    // but the last argument, and recycle_view is slot 4 but the first.
    sViewsWithIds.put(ViewIds.title_view, 1);
    sViewsWithIds.put(ViewIds.state_view, 2);
    sViewsWithIds.put(ViewIds.refresh_layout, 3);
    sViewsWithIds.put(ViewIds.recycle_view, 4);
  }
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public LayoutRefreshViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Five slots: index 0 for the root and 1 to 4 for the ids above.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds   ));
  }
  public LayoutRefreshViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (StateView) bindings[2]
        , (TitleView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the layout tag the mapper matched; setRootTag then attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, because invalidateAll leaves bit 0
    // set.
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
    // The local field count is 0, so no observable fields are registered and no change is ever
    // handled.
    return false;
  }

}
