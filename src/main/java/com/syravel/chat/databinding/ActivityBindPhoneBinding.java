/*
 * Holds the phone-binding screen's views and its view model. The constructor keeps seven of the
 * ten views it receives as final fields. The view model is set through the abstract setViewModel
 * and read back with getViewModel.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.syravel.chat.module.login.BindPhoneViewModel;

public abstract class ActivityBindPhoneBinding extends androidx.databinding.ViewDataBinding {

    /**
     * getViewModel returns this field directly, so it gives null until a subclass assigns it.
     */
    @Bindable
    public BindPhoneViewModel mViewModel;
    @NonNull
    public final EditText inputPhone;
    /** The account row (rll_account), where the country code is picked. */
    @NonNull
    public final io.common.widget.roundview.RLinearLayout layoutContainer;

    @NonNull
    public final io.common.widget.roundview.RLinearLayout layoutBottor;

    @NonNull
    public final android.widget.TextView textHint;

    @NonNull
    public final io.common.widget.roundview.RTextView btnSecond;

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;

    @NonNull
    public final io.common.widget.roundview.RTextView btnFirst;

    /**
     * Ten views are passed in but only seven are kept; layoutBottorBan is kept as layoutContainer.
     * layoutTop, tvCountryCode and tvTips get no fields, so they cannot be reached through this class.
     */
    public ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText inputPhone
        , io.common.widget.roundview.RLinearLayout layoutBottorBan
        , io.common.widget.roundview.RLinearLayout layoutBottor
        , io.common.widget.roundview.RLinearLayout layoutTop
        , android.widget.TextView textHint
        , io.common.widget.roundview.RTextView btnSecond
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , TextView tvCountryCode
        , io.common.widget.roundview.RTextView btnFirst
        , android.widget.TextView tvTips
    ) {
        // The superclass constructor runs first, and each kept view is assigned exactly once here
        // because the fields are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.inputPhone = inputPhone;
        this.layoutContainer = layoutBottorBan;
        this.layoutBottor = layoutBottor;
        this.textHint = textHint;
        this.btnSecond = btnSecond;
        this.topBar = topBar;
        this.btnFirst = btnFirst;
    }
    public abstract void setViewModel(@Nullable BindPhoneViewModel ViewModel);

    @Nullable
    public BindPhoneViewModel getViewModel() {
        return mViewModel;
    }
}
