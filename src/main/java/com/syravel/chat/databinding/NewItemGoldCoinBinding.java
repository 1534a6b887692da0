/*
 * Declares the binding for a gold-coin list item. It holds typed fields for the icon and four text
 * views and a bindable goldCoin model whose setter a generated subclass supplies. Static inflate
 * helpers build the binding from the new_item_gold_coin layout.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.syravel.chat.model.ui.mine.GoldCoinUIModel;

public abstract class NewItemGoldCoinBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public GoldCoinUIModel mGoldCoin;

    @NonNull
    public final android.widget.ImageView imageCoin;

    @NonNull
    public final android.widget.TextView textName;

    @NonNull
    public final android.widget.TextView textCount;

    @NonNull
    public final android.widget.TextView textPrice;

    @NonNull
    public final android.widget.TextView textBonus;


    @NonNull
    public static NewItemGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewItemGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it; attachToRoot
        // has the usual LayoutInflater meaning.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.syravel.chat.R.layout.new_item_gold_coin, root, attachToRoot, component);
    }

    public NewItemGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageCoin
        , android.widget.LinearLayout layoutMain
        , android.widget.TextView textName
        , android.widget.TextView textCount
        , android.widget.TextView textPrice
        , android.widget.TextView textBonus
    ) {
        // layoutMain is accepted but not kept as a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCoin = imageCoin;
        this.textName = textName;
        this.textCount = textCount;
        this.textPrice = textPrice;
        this.textBonus = textBonus;
    }
    public abstract void setGoldCoin(@Nullable GoldCoinUIModel goldCoin);
}
