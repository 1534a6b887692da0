/*
 * Wires up the voice-recording layout. The constructor takes the root and five children out of the
 * slot array that mapBindings fills, then requests a rebind. There are no variables or observed
 * fields, so executeBindings only clears the dirty bits and never changes a view.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

public class LayoutConversationRecordVoiceBindingImpl extends LayoutConversationRecordVoiceBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 1–5 are the positions the constructor casts; index 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.waveLineView, 1);
        sViewsWithIds.put(R.id.imageExecuteDrag, 2);
        sViewsWithIds.put(R.id.textFingerStatus, 3);
        sViewsWithIds.put(R.id.textTime, 4);
        sViewsWithIds.put(R.id.imageDragDel, 5);
    }

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutConversationRecordVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 6 slots: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutConversationRecordVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call takes views in its declared parameter order, not slot order; for example,
        // imageDragDel is slot 5 but the first view argument.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5], (com.syravel.chat.ui.view.DragView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (com.syravel.chat.ui.view.WaveLineView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings return false once the rebind requested
            // by invalidateAll has run.
            mDirtyFlags = 0;
        }
    }
}
