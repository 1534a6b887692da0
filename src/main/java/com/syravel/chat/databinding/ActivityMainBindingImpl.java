/*
 * Binds the main activity layout by id lookup alone. Seven slots are filled once in the
 * constructor: six from sViewIdMap and the root at slot 0. There are no variables or observed
 * fields, so executeBindings writes nothing and the dirty flag only records that a pass is
 * pending.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the constructor casts: fragment_container 1,
        // layout_tab 2, freeCall 3, freeCountSpace 4, tv_free_count 5, freeGroup 6. A mismatch
        // would hand the wrong view to the base class, or fail the cast when the types differ.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.syravel.chat.R.id.fragment_container, 1);
        sViewIdMap.put(com.syravel.chat.R.id.layout_tab, 2);
        sViewIdMap.put(com.syravel.chat.R.id.freeCall, 3);
        sViewIdMap.put(com.syravel.chat.R.id.freeCountSpace, 4);
        sViewIdMap.put(com.syravel.chat.R.id.tv_free_count, 5);
        sViewIdMap.put(com.syravel.chat.R.id.freeGroup, 6);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIdMap));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Space) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (com.flyco.tablayout.CommonTabLayout) bindings[2]
                , (io.common.widget.roundview.RTextView) bindings[5]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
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
        // No local fields were registered (the count is 0), so no slot can report a change.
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
