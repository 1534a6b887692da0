/*
 * Binds the conversation gift layout, which has no data variables. Construction maps the root and
 * four child views into a slot array, sets the single dirty bit 0x1 and schedules a rebind. The
 * next executeBindings pass then applies a width percentage of 1.0f to the root layout.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

import app.coroutine.ViewBindingAdapters;

public class LayoutConversationGiftBindingImpl extends LayoutConversationGiftBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes into the bindings array that the second constructor
        // casts; slot 0 is the root.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.total, 2);
        sViewsWithIds.put(R.id.charge, 3);
        sViewsWithIds.put(R.id.barrier, 4);
    }

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    public long mDirtyFlags = -1L;

    @NonNull
    public final io.common.widget.roundview.RConstraintLayout rootLayout;

    public LayoutConversationGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots: index 0 for the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutConversationGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.zhpan.bannerview.BannerViewPager) bindings[1], (androidx.constraintlayout.widget.Barrier) bindings[4], (io.common.widget.roundview.RTextView) bindings[3], (io.common.widget.roundview.RTextView) bindings[2]);
        this.rootLayout = (io.common.widget.roundview.RConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, so a full invalidate and a pending bind mean
            // the same thing here.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidate that arrives during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on a pass that follows invalidateAll, such as the first bind after
            // construction.
            ViewBindingAdapters.setScreenWidthPercent(this.rootLayout, 1.0f);
        }
    }
}
