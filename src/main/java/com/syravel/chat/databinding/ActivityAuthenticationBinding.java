/*
 * Holds final references to the authentication screen's top bar and next button, assigned once
 * after the superclass constructor runs.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityAuthenticationBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;

    @NonNull
    public final io.common.widget.roundview.RTextView tvNext;

    public ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , io.common.widget.roundview.RTextView tvNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.tvNext = tvNext;
    }

}
