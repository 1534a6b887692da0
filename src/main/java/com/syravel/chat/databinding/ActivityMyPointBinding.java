/*
 * Abstract binding for the points screen. It holds the observable MyPointViewModel variable and
 * public references to the two clickable icons, the score text and the top bar, all received from
 * the subclass constructor. setViewModel is left to the subclass, which subscribes to the view
 * model and rebinds.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.viewmodel.MyPointViewModel;

public abstract class ActivityMyPointBinding extends ViewDataBinding {
    @Bindable
    public MyPointViewModel mViewModel;

    public ActivityMyPointBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageDiamond
        , android.widget.ImageView imageLine
        , android.widget.ImageView imageOK
        , io.common.widget.roundview.RFrameLayout layoutBackground
        , io.common.widget.roundview.RView layoutBottom
        , android.widget.TextView textExchange
        , android.widget.TextView textHint
        , android.widget.TextView textPoint
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = imageDiamond;
        this.rightIcon = imageOK;
        this.pointText = textPoint;
        this.topBar = topBar;
    }
    @androidx.annotation.NonNull
    public final android.widget.ImageView leftIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView rightIcon;
    @androidx.annotation.NonNull
    public final android.widget.TextView pointText;
    @androidx.annotation.NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
    public abstract void setViewModel(@Nullable com.syravel.chat.viewmodel.MyPointViewModel viewModel);
}
