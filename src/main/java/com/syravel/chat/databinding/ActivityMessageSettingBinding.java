/*
 * Abstract base for the message-settings screen binding. It passes only the binding component,
 * root and field count to ViewDataBinding and keeps no view fields.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
    public ActivityMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
        , android.widget.TextView tvBlockedList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
