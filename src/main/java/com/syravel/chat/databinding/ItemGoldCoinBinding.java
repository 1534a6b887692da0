/*
 * Abstract binding for a gold-coin row that keeps the rootLayout container and the current
 * GoldCoinUIModel in mGoldCoin; the model setter and all binding logic live in the subclass.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGoldCoinBinding extends ViewDataBinding {

    @NonNull
    public final io.common.widget.roundview.RConstraintLayout rootLayout;
    @Bindable
    public com.syravel.chat.model.ui.mine.GoldCoinUIModel mGoldCoin;

    public ItemGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
