/*
 * Binds the live-invite row layout with no data variables. mapBindings finds the four child views
 * by id, the base class receives them, and the FrameLayout root is kept in mboundView0. The only
 * state is a one-bit dirty flag that invalidateAll sets and executeBindings clears; no view is
 * written during a rebind.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

public class RcItemLiveInviteBindingImpl extends RcItemLiveInviteBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids take slots 1 to 4 in the five-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.textContent, 1);
        sViewsWithIds.put(R.id.imageCover, 2);
        sViewsWithIds.put(R.id.textRoomName, 3);
        sViewsWithIds.put(R.id.textJoinRoom, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public RcItemLiveInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RcItemLiveInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The indexes used here must match the sViewsWithIds entries above,
        // since bindings[2] must hold the cover image for its cast to succeed.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag 0x1; hasPendingBindings stays true until executeBindings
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
