/*
 * Binds the image-message row layout, whose root is an RCMessageFrameLayout, without data
 * variables. The constructor fills ten slots through mapBindings, hands the child views to the
 * base class and keeps the root in mboundView0. After that the rebind cycle only sets and clears
 * one dirty bit, so hasPendingBindings is true only between invalidateAll and the next
 * executeBindings.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

public class RcItemImageMessageBindingImpl extends RcItemImageMessageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each child view is found by id and takes a slot from 1 to 9; slot 0 is the root.
        sViewsWithIds.put(R.id.rc_img, 1);
        sViewsWithIds.put(R.id.rc_destruct_click, 2);
        sViewsWithIds.put(R.id.rc_destruct_click_hint, 3);
        sViewsWithIds.put(R.id.fl_send_fire, 4);
        sViewsWithIds.put(R.id.iv_send_fire, 5);
        sViewsWithIds.put(R.id.fl_receiver_fire, 6);
        sViewsWithIds.put(R.id.iv_receiver_fire, 7);
        sViewsWithIds.put(R.id.tv_receiver_fire, 8);
        sViewsWithIds.put(R.id.rc_msg, 9);
    }
    // views
    @NonNull
    public final io.rong.imkit.widget.RCMessageFrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public RcItemImageMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public RcItemImageMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (io.rong.imkit.widget.AsyncImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // The cast fails with ClassCastException if the layout root is any other view type.
        this.mboundView0 = (io.rong.imkit.widget.RCMessageFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; requestRebind schedules executeBindings, which clears
                // it.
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
            // No view depends on data, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
