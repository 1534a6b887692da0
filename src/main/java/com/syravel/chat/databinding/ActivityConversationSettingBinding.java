/*
 * Abstract base for the conversation settings binding that keeps only the block TextView, as
 * blockText; the top bar and report view arrive as arguments but are not stored.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityConversationSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView blockText;
    public ActivityConversationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.qmuiteam.qmui.widget.QMUITopBar topbar
        , TextView tvBlock
        , TextView tvReport
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockText = tvBlock;
    }
}
