/*
 * Shows a notification badge in the friends header, driven by one nullable Integer.
 * setNotificationCount stores the value, sets dirty bit 0x1 and requests a rebind; executeBindings
 * then derives the badge text and visibility. In mDirtyFlags, 0x1 means the count changed and 0x2
 * means a full invalidate. During a pass, 0x4/0x8 record count>0 as false/true and 0x10/0x20
 * record count>99 as false/true.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;

public class LayoutFriendHeaderBindingImpl extends LayoutFriendHeaderBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1, the badge text, has no entry in this table, yet the constructor still reads it
        // from bindings[1] and clears its tag.
        sViewsWithIds.put(R.id.cl_root, 2);
        sViewsWithIds.put(R.id.iv_notification, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public LayoutFriendHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LayoutFriendHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // notificationText comes from slot 1 and the root FrameLayout from slot 0; the other three
        // views are passed up but not stored.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.ImageView) bindings[3], (io.common.widget.roundview.RTextView) bindings[1], (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.notificationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the invalidate bit 0x2, which the 0x3 mask in executeBindings treats the same
            // as a count change.
            mDirtyFlags = 0x2L;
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
        // 19 is the id this binding accepts for notificationCount; any other id returns false,
        // telling the caller the value was not applied.
        if (19 == variableId) {
            setNotificationCount((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationCount(@Nullable java.lang.Integer notificationCount) {
        this.mNotificationCount = notificationCount;
        synchronized (this) {
            // The bit is set before requestRebind so that the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer notificationCount = mNotificationCount;
        java.lang.String javaLangStringNotificationCountToString = null;
        boolean javaLangIntegerNotificationCountGt99 = false;
        boolean androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCountGt0 = false;
        int androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null count into 0, so null is handled like zero in both
            // comparisons.
            androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCount = androidx.databinding.ViewDataBinding.safeUnbox(notificationCount);
            javaLangIntegerNotificationCountGt99 = (androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCount) > (99);
            androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCountGt0 = (androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCount) > (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (javaLangIntegerNotificationCountGt99) {
                        // These branch bits only steer which derived values are computed later in
                        // this pass; only 0x10 is tested below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCountGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the plain count is only needed when it is not shown as "99+"
        if ((dirtyFlags & 0x10L) != 0) {
            // toString runs only for counts of 99 or less; a null count leaves the text null.
            if (notificationCount != null) {
                javaLangStringNotificationCountToString = notificationCount.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked cases: 150 shows "99+" and is visible; 42 shows "42" and is visible; 0 sets
            // "0" but is GONE; null sets null text and is GONE, as does a negative count such as
            // -5.
            TextViewBindingAdapter.setText(this.notificationText, javaLangIntegerNotificationCountGt99 ?
                    "99+" :
                    javaLangStringNotificationCountToString);
            this.notificationText.setVisibility(androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerNotificationCountGt0 ?
                    android.view.View.VISIBLE :
                    android.view.View.GONE);
        }
    }
}
