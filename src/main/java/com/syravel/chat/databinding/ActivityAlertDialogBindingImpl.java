/*
 * Binds the alert dialog's texts and cancel-button visibility to its views. Each setter stores a
 * value, sets its dirty bit, notifies observers and requests a rebind. executeBindings later takes
 * and clears the accumulated bits and updates only the views whose inputs changed. setVariable
 * routes values by numeric id to the same setters, and invalidateAll sets a bit that every update
 * in executeBindings tests, forcing a full refresh.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

public class ActivityAlertDialogBindingImpl extends ActivityAlertDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the space and barrier are registered by id, at slots 4 and 5. The message text and
        // the two buttons fill slots 1–3, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space_width, 4);
        sViewsWithIds.put(R.id.barrier1, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public ActivityAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root, the message text, the two buttons and the two id-registered
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.Space) bindings[4]
            , (io.common.widget.roundview.RTextView) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask executeBindings tests (0x11, 0x12, 0x14, 0x18), so
                // all four outputs refresh on the next pass.
                mDirtyFlags = 0x10L;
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

    // variable ids: 11 cancel text, 18 message, 16 confirm text, 93 visible
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for its id fails the cast with ClassCastException. An unlisted
        // id returns false and changes nothing.
        if (11 == variableId) {
            setCancelText((String) variable);
        }
        else if (18 == variableId) {
            setMessage((String) variable);
        }
        else if (16 == variableId) {
            setConfirmText((String) variable);
        }
        else if (93 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCancelText(@Nullable String CancelText) {
        // The field is assigned before the bit is set, so a pass that sees the bit also reads the
        // new value.
        this.mCancelText = CancelText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setConfirmText(@Nullable String ConfirmText) {
        this.mConfirmText = ConfirmText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cancelText = mCancelText;
        java.lang.String message = mMessage;
        java.lang.String confirmText = mConfirmText;
        java.lang.Boolean visible = mVisible;
        int visibleViewGoneViewVisible = 0;

        // This branch runs when visible changed or on a full refresh. safeUnbox turns a null
        // Boolean into false.
        if ((dirtyFlags & 0x18L) != 0) {
            // read visible
            boolean visibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x18L) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read visible ? View.GONE : View.VISIBLE
            visibleViewGoneViewVisible = ((visibleUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // Runs when cancelText changed (0x1) or on a full refresh (0x10).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, cancelText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The flag is inverted: true hides the cancel button and false or null shows it. For
            // example, setVisible(true) sets 0x8; 0x8 & 0x18 is nonzero, so btnCancel becomes
            // GONE. btnConfirm's visibility is not touched here.
            this.btnCancel.setVisibility(visibleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnConfirm, confirmText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, message);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cancelText
        flag 1 (0x2L): message
        flag 2 (0x4L): confirmText
        flag 3 (0x8L): visible
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): visible is false
        flag 6 (0x40L): visible is true
    flag mapping end*/
}
