/*
 * Concrete binding for the video-preview layout. It looks up the player, a guideline and two
 * buttons by id, and routes three variable ids to their setters. No view depends on bound state,
 * so executeBindings only clears the dirty flags, and hasPendingBindings reports whether that
 * clear is still owed.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

import io.common.widget.roundview.RTextView;

import xyz.doikki.videoplayer.player.VideoView;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 must line up with the indices cast in the constructor. Slot 0 is the root,
        // read there as a ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.guide_bottom, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ActivityVideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root slot plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityVideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects cancel, guideline, submit, player in that order, so the slots are
        // passed as 3, 2, 4, 1 rather than in numeric order.
        super(bindingComponent, root, 0
            , (RTextView) bindings[3]
            , (Guideline) bindings[2]
            , (RTextView) bindings[4]
            , (VideoView) bindings[1]
            );
        this. rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the flag set by invalidateAll. Any nonzero value makes
                // hasPendingBindings return true until executeBindings zeroes it.
                mDirtyFlags = 0x8L;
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
        // Each branch casts the incoming value before calling the setter. A value of the wrong
        // type throws ClassCastException here instead of being ignored, while null passes the
        // cast.
        if (60 == variableId) {
            setDuration((java.lang.Integer) variable);
        }
        else if (43 == variableId) {
            setSubmitEnabled((java.lang.Boolean) variable);
        }
        else if (58 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else {
            // Unknown ids fall through to here and return false, telling the caller this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubmitEnabled(@Nullable java.lang.Boolean SubmitEnabled) {
    }
    public void setProgress(@Nullable java.lang.Integer Progress) {
    }
    public void setDuration(@Nullable java.lang.Integer Duration) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock that invalidateAll uses keeps a concurrent
            // invalidate from being lost between the read and the reset.
            mDirtyFlags = 0;
        }
    }
}
