/*
 * Declares a dialog binding with four bindable values: cancel text, message, confirm text and a
 * visibility flag. It keeps references to the cancel button, the confirm button and the message
 * text. Subclasses implement the setters, which store the values and schedule a rebind.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ActivityAlertDialogBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public String mCancelText;
    @Bindable
    public String mMessage;
    @Bindable
    public String mConfirmText;
    /**
     * Nullable. The subclass unboxes null as false, which leaves the cancel button visible.
     */
    @Bindable
    public Boolean mVisible;
   @NonNull
    public final io.common.widget.roundview.RTextView btnCancel;

    @NonNull
    public final io.common.widget.roundview.RTextView btnConfirm;

    @NonNull
    public final android.widget.TextView tvMessage;

    public ActivityAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier1
        , android.widget.Space spaceWidth
        , io.common.widget.roundview.RTextView btnCancel
        , io.common.widget.roundview.RTextView btnConfirm
        , android.widget.TextView tvMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
    }
    public abstract void setCancelText(@Nullable String CancelText);
    public abstract void setMessage(@Nullable String Message);
    public abstract void setConfirmText(@Nullable String ConfirmText);
    public abstract void setVisible(@Nullable Boolean Visible);
}
