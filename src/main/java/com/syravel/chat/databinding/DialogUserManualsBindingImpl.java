/*
 * Connects a user-manual dialog layout to DialogUserManualsBinding without binding any data. The
 * constructor fills an 11-slot array from view ids, passes the views up and queues one rebind.
 * Because there are no variables, executeBindings only clears the dirty bits. setVariable accepts
 * any id without storing anything and no field change is observed, so after construction the views
 * change only through direct calls on the exposed fields.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import io.common.widget.roundview.RTextView;

public class DialogUserManualsBindingImpl extends DialogUserManualsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 are found by view id. Only slot 0, the root FrameLayout, comes from its
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideStart, 1);
        sViewsWithIds.put(R.id.barrier, 2);
        sViewsWithIds.put(R.id.image01, 3);
        sViewsWithIds.put(R.id.image02, 4);
        sViewsWithIds.put(R.id.image03, 5);
        sViewsWithIds.put(R.id.tip01, 6);
        sViewsWithIds.put(R.id.tip02, 7);
        sViewsWithIds.put(R.id.tip03, 8);
        sViewsWithIds.put(R.id.protocolContent, 9);
        sViewsWithIds.put(R.id.accept, 10);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public DialogUserManualsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public DialogUserManualsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, slot 10 (accept) is the first argument, acceptButton.
        super(bindingComponent, root, 0
            , (RTextView) bindings[10]
            , (Barrier) bindings[2]
            , (Guideline) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's binding tag is cleared once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, 0x1, marks one full pass. hasPendingBindings reports true until
                // executeBindings clears it.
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
        // Returns true for every variableId, even though the layout declares no variable and
        // nothing is stored.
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
            // There is nothing to bind, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
