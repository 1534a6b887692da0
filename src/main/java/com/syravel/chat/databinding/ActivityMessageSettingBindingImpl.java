/*
 * Binds the message-settings layout by looking up the root LinearLayout, the top bar and the
 * blocked-list text once in the constructor. Without variables or observed fields, rebinding only
 * clears the pending flag set by invalidateAll.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMessageSettingBindingImpl extends ActivityMessageSettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sIncludes = null;
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.syravel.chat.R.id.topBar, 1);
        sViewIdMap.put(com.syravel.chat.R.id.tv_blocked_list, 2);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityMessageSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root, and 1 and 2 for the ids in sViewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIdMap));
    }
    public ActivityMessageSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Runs after the root's lookup tag is cleared, so the root's tag ends up pointing at this
        // binding.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending state is a single bit: hasPendingBindings reads it and executeBindings
                // clears it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
