/*
 * Connects the fill-head layout to FragmentFillHeadBinding with no data variables. The constructor
 * fills a 10-slot array, taking the root by tag and nine children by id. It passes the views up in
 * base parameter order and queues one pass. That pass only clears the dirty flag, and setVariable
 * reports any id as handled.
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

import com.syravel.chat.R;

import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RTextView;

public class FragmentFillHeadBindingImpl extends FragmentFillHeadBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 9 come from view ids. Slot 0 is the root ConstraintLayout, found by its binding
     * tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_tips, 1);
        sViewsWithIds.put(R.id.tv_name_tips2, 2);
        sViewsWithIds.put(R.id.camera_border, 3);
        sViewsWithIds.put(R.id.camera, 4);
        sViewsWithIds.put(R.id.textTip, 5);
        sViewsWithIds.put(R.id.image01, 6);
        sViewsWithIds.put(R.id.image02, 7);
        sViewsWithIds.put(R.id.image03, 8);
        sViewsWithIds.put(R.id.next, 9);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentFillHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots hold the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentFillHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order differs from slot order. Camera is slot 4 and next is slot 9, while
        // the two name tips in slots 1 and 2 are passed last.
        super(bindingComponent, root, 0
            , (RImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (RTextView) bindings[9]
            , (TextView) bindings[5]
            , (RTextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag after mapBindings used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full pass. hasPendingBindings stays true until
                // it is cleared.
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
        // Returns true for any variableId, with nothing stored.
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
            // Only resets the flags, since nothing in the layout is bound to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
