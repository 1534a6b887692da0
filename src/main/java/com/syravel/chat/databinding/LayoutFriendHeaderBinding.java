/*
 * Declares the friends header binding: it exposes the notification badge view and a bindable
 * notification count whose setter the generated subclass implements.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LayoutFriendHeaderBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public Integer mNotificationCount;

    @NonNull
    public final io.common.widget.roundview.RTextView notificationText;


    public LayoutFriendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clRoot
        , android.widget.ImageView ivNotification
        , io.common.widget.roundview.RTextView notificationText
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of the four views passed in, only notificationText is kept as a field.
        this.notificationText = notificationText;
    }
    public abstract void setNotificationCount(@Nullable Integer notificationCount);
}
