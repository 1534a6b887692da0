/*
 * Binds the image picker layout, whose only mapped view is its LinearLayout root. The one-argument
 * constructor collects views through mapBindings and hands the array to the second constructor,
 * which stores the root, clears its tag and schedules a first rebind. With no variables or
 * observed fields, a rebind only clears the dirty flags.
 */
package io.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentImagePickerBindingImpl extends FragmentImagePickerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set before the constructor runs; invalidateAll then narrows it to bit 0, and
   * executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentImagePickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // A count of 1 with a null sViewsWithIds means the array holds just the root at index 0.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds   ));
  }
  public FragmentImagePickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the layout tag once the mapper has matched it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every method reads or writes the flags under the instance lock, so invalidateAll and
    // executeBindings see a consistent value across threads.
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
    // Reports every variable id as accepted, though nothing is stored.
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
