/*
 * Holds final references to the account-security screen's top bar, account and change-password
 * rows, ID text and phone text. They are set once in the constructor from views the subclass takes
 * out of its bindings array.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityAccountSecurityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flAccount;

    @NonNull
    public final android.widget.FrameLayout flChangePassword;

    @NonNull
    public final android.widget.TextView textId;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPhone;

    /**
     * The superclass constructor has to run first, and because the view fields are final, this is
     * the only place they can be assigned.
     */
    public ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flAccount
        , android.widget.FrameLayout flCancelAccount
        , android.widget.FrameLayout flChangePassword
        , android.widget.FrameLayout flId
        , android.widget.TextView textId
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , androidx.appcompat.widget.AppCompatTextView tvPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAccount = flAccount;
        this.flChangePassword = flChangePassword;
        this.textId = textId;
        this.topBar = topBar;
        this.tvPhone = tvPhone;
    }

}
