/*
 * Binds a GoldCoinUIModel to a row of two text views, with num in mboundView1 and money in
 * mboundView2. setGoldCoin and the model's property callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits and rewrites only the text views they
 * select. Bit 0x1 is the whole model, 0x2 is num, 0x4 is money and 0x8 forces a full pass.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGoldCoinBindingImpl extends ItemGoldCoinBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemGoldCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout at index 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemGoldCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (io.common.widget.roundview.RConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks 0xb and 0xd, so a full pass writes both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 116: id of the layout's model variable
        if (116 == variableId) {
            setGoldCoin((com.syravel.chat.model.ui.mine.GoldCoinUIModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * This setter isn't declared on ItemGoldCoinBinding, so code holding only the base type sets
     * the model through setVariable with id 116.
     */
    public void setGoldCoin(@Nullable com.syravel.chat.model.ui.mine.GoldCoinUIModel GoldCoin) {
        // Re-points the slot 0 listener at the new model; a null model just drops the old
        // listener.
        updateRegistration(0, GoldCoin);
        this.mGoldCoin = GoldCoin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoldCoin((com.syravel.chat.model.ui.mine.GoldCoinUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGoldCoin(com.syravel.chat.model.ui.mine.GoldCoinUIModel GoldCoin, int fieldId) {
        // maps the model's property ids to dirty flags
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock lets changes that arrive mid-pass set new bits for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goldCoinMoney = null;
        com.syravel.chat.model.ui.mine.GoldCoinUIModel goldCoin = mGoldCoin;
        java.lang.String goldCoinNum = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // A null model leaves both strings null, and the text views are given null.
                if ((dirtyFlags & 0xdL) != 0 && goldCoin != null) {
                    // read goldCoin.money
                    goldCoinMoney = goldCoin.getMoney();
                }
                if ((dirtyFlags & 0xbL) != 0 && goldCoin != null) {
                    // read goldCoin.num
                    goldCoinNum = goldCoin.getNum();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, goldCoinNum);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, goldCoinMoney);
        }
    }
}
