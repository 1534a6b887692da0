/*
 * Binds the friend-list layout by looking up four views once: the root ConstraintLayout and the
 * three views whose ids are listed in sViewIdMap. No variables or observable fields are bound, so
 * the dirty flag only tracks whether the pass queued by the constructor's invalidateAll has run.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFriendListBindingImpl extends ActivityFriendListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sIncludes = null;
        // Ids map to binding slots: topBar to 1, stl_tab to 2 and vp to 3. The constructor passes
        // slots 2 and 3 as the tab layout and pager.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.syravel.chat.R.id.topBar, 1);
        sViewIdMap.put(com.syravel.chat.R.id.stl_tab, 2);
        sViewIdMap.put(com.syravel.chat.R.id.vp, 3);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityFriendListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIdMap));
    }
    public ActivityFriendListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
                );
        // Slot 0 is the layout root. Its lookup tag is cleared, then setRootTag ties the root view
        // back to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views. Clearing the flag makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
