/*
 * Binds one gold-coin list item to a GoldCoinUIModel. setGoldCoin, or a property change on the
 * observed model, sets bits in mDirtyFlags. requestRebind then schedules executeBindings, which
 * snapshots those bits and refreshes only the TextViews whose mask they hit. The model's coinGive
 * and discount feed textBonus and textCount and also hide those views when empty, money feeds
 * textName and num feeds textPrice. mDirtyFlags is the state shared by the setters, the listener
 * callback and the rebind, and each access to it is guarded by synchronized(this).
 */
package com.syravel.chat.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

public class NewItemGoldCoinBindingImpl extends NewItemGoldCoinBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llCoin, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20, so a
     * new binding always has a full rebind pending.
     */
    public long mDirtyFlags = -1L;

    public NewItemGoldCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count: the root plus six views, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public NewItemGoldCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the GoldCoinUIModel registered in
        // setGoldCoin.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tags that mapBindings read to locate these views.
        this.mboundView0.setTag(null);
        this.textBonus.setTag(null);
        this.textCount.setTag(null);
        this.textName.setTag(null);
        this.textPrice.setTag(null);
        setRootTag(root);
        // Queues the first rebind; until setGoldCoin is called goldCoin is null, so that pass
        // hides textBonus and textCount and sets null text on textName and textPrice.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x25, 0x29, 0x31, 0x23), so this
                // bit alone refreshes every bound view.
                mDirtyFlags = 0x20L;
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
        // Only id 116 is accepted and routed to setGoldCoin; any other id returns false without
        // storing anything, and a value of the wrong type fails the cast with ClassCastException.
        if (116 == variableId) {
            setGoldCoin((com.syravel.chat.model.ui.mine.GoldCoinUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoldCoin(@Nullable com.syravel.chat.model.ui.mine.GoldCoinUIModel GoldCoin) {
        // Moves the change listener in slot 0 from the previous model to this one, so later
        // property changes on it reach onFieldChange.
        updateRegistration(0, GoldCoin);
        this.mGoldCoin = GoldCoin;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the model refreshes all four TextViews.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; notifications for any other slot report no
                // change.
                return onModelChange((com.syravel.chat.model.ui.mine.GoldCoinUIModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelChange(com.syravel.chat.model.ui.mine.GoldCoinUIModel model, int fieldId) {
        // fieldId 0 sets 0x1, the same bit setGoldCoin sets, so all views refresh; each other
        // accepted id marks the one bit a single view group tests: 66 marks 0x2 for textPrice, 15
        // marks 0x4 for textBonus, 61 marks 0x8 for textName and 27 marks 0x10 for textCount.
        // Unknown ids return false and leave the flags alone.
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
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, then bind outside it: a change that arrives while the
            // views are being set marks fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goldCoinDiscount = null;
        java.lang.String goldCoinNum = null;
        int goldCoinCoinGiveAndroidViewViewGONEAndroidViewVISIBLE = 0;
        java.lang.String goldCoinMoney = null;
        java.lang.String goldCoinCoinGive = null;
        int goldCoinDiscountAndroidViewViewGONEAndroidViewVISIBLE = 0;
        com.syravel.chat.model.ui.mine.GoldCoinUIModel goldCoin = this.mGoldCoin;

        // 0x3f covers the six bits 0x1 to 0x20 that the setters and invalidateAll can set; the
        // model is read only when one of them is present.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x25 is 0x20 | 0x4 | 0x1. For example, if only coinGive changed, dirtyFlags is 0x4,
            // which hits this mask but not 0x29, 0x31 or 0x23, so only textBonus is reset.
            if ((dirtyFlags & 0x25L) != 0) {
                    if (goldCoin != null) {
                        // read goldCoin.coinGive
                        goldCoinCoinGive = goldCoin.getCoinGive();
                    }


                    // read TextUtils.isEmpty(goldCoin.coinGive)
                    boolean goldCoinCoinGiveEmpty = TextUtils.isEmpty(goldCoinCoinGive);
                    dirtyFlags |= goldCoinCoinGiveEmpty ? 0x80L : 0x40L;
                    // Null or empty coinGive, including the case of a null model, yields GONE; any
                    // other text yields VISIBLE.
                    goldCoinCoinGiveAndroidViewViewGONEAndroidViewVISIBLE = goldCoinCoinGiveEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (goldCoin != null) {
                        // read goldCoin.money
                        goldCoinMoney = goldCoin.getMoney();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (goldCoin != null) {
                        // read goldCoin.discount
                        goldCoinDiscount = goldCoin.getDiscount();
                    }


                    // read TextUtils.isEmpty(goldCoin.discount)
                    boolean goldCoinDiscountEmpty = TextUtils.isEmpty(goldCoinDiscount);
                    dirtyFlags |= goldCoinDiscountEmpty ? 0x200L : 0x100L;
                    // Same rule as coinGive: a null model or an empty discount hides textCount.
                    goldCoinDiscountAndroidViewViewGONEAndroidViewVISIBLE = goldCoinDiscountEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (goldCoin != null) {
                        // read goldCoin.num
                        goldCoinNum = goldCoin.getNum();
                    }
            }
        }
        // The apply steps reuse the masks of the read steps, so a view is set only when its value
        // was just recomputed.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBonus, goldCoinCoinGive);
            this.textBonus.setVisibility(goldCoinCoinGiveAndroidViewViewGONEAndroidViewVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCount, goldCoinDiscount);
            this.textCount.setVisibility(goldCoinDiscountAndroidViewViewGONEAndroidViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, goldCoinMoney);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, goldCoinNum);
        }
    }
    /* flag mapping
        flag 0 (0x1L): goldCoin
        flag 1 (0x2L): goldCoin.num
        flag 2 (0x4L): goldCoin.coinGive
        flag 3 (0x8L): goldCoin.money
        flag 4 (0x10L): goldCoin.discount
        flag 5 (0x20L): null
        flag 6 (0x40L): goldCoin.coinGive not empty
        flag 7 (0x80L): goldCoin.coinGive empty
        flag 8 (0x100L): goldCoin.discount not empty
        flag 9 (0x200L): goldCoin.discount empty
    flag mapping end*/
}
