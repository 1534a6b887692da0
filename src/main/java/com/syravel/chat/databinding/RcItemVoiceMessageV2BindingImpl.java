/*
 * Binds the voice-message row layout without data variables. The constructor fills fourteen slots:
 * slot 0 is the LinearLayout root, which goes to the base class as rootLayout rather than into a
 * field of its own, and the thirteen children are found by id. After that the binding keeps only a
 * one-bit dirty flag: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without touching any view.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

public class RcItemVoiceMessageV2BindingImpl extends RcItemVoiceMessageV2Binding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The ids fill slots 1 to 13, so the array built by mapBindings needs fourteen entries
        // including the root.
        sViewsWithIds.put(R.id.rc_img, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.rc_left, 3);
        sViewsWithIds.put(R.id.rc_img2, 4);
        sViewsWithIds.put(R.id.rc_right, 5);
        sViewsWithIds.put(R.id.fl_send_fire, 6);
        sViewsWithIds.put(R.id.iv_send_fire, 7);
        sViewsWithIds.put(R.id.fl_receiver_fire, 8);
        sViewsWithIds.put(R.id.iv_receiver_fire, 9);
        sViewsWithIds.put(R.id.tv_receiver_fire, 10);
        sViewsWithIds.put(R.id.rc_voice_unread, 11);
        sViewsWithIds.put(R.id.rc_voice_download_error, 12);
        sViewsWithIds.put(R.id.rc_download_progress, 13);
    }
    public long mDirtyFlags = -1L;

    public RcItemVoiceMessageV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public RcItemVoiceMessageV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base constructor's parameters, and the indexes come
        // from sViewsWithIds: for example, bindings[8] is fl_receiver_fire and bindings[13] is the
        // progress bar.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Only the root needs its tag cleared here, since every child was found by id.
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
        // A rebind has nothing to apply, so it only clears the flag, and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
