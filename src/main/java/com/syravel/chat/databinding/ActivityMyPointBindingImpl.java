/*
 * Binds the points screen to a MyPointViewModel. The score text goes into pointText, and clicks on
 * the two icons are forwarded to the view model through two small reusable OnClickListener
 * classes. The view model itself is observed in local slot 0, so replacing it, a whole-object
 * change, or a score-text change each set a bit in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears the bits, then reads and applies only what those bits
 * select.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMyPointBindingImpl extends ActivityMyPointBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sIncludes = null;
        sViewIdMap = new android.util.SparseIntArray();
        // Slots 1 to 3 (score text, left icon and right icon) are not in this map because
        // mapBindings finds them by their layout tags, which the constructor clears afterwards.
        sViewIdMap.put(com.syravel.chat.R.id.layoutBackground, 4);
        sViewIdMap.put(com.syravel.chat.R.id.textHint, 5);
        sViewIdMap.put(com.syravel.chat.R.id.layoutBottom, 6);
        sViewIdMap.put(com.syravel.chat.R.id.textExchange, 7);
        sViewIdMap.put(com.syravel.chat.R.id.imageLine, 8);
        sViewIdMap.put(com.syravel.chat.R.id.topBar, 9);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Cached between passes, so each rebind reuses the same listener objects and only swaps the
     * view model they call.
     */
    public ConvertDiamondListener convertDiamondListener;
    public ShowRedeemRulesListener showRedeemRulesListener;

    public ActivityMyPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewIdMap));
    }
    public ActivityMyPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, which is the view model itself.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (io.common.widget.roundview.RFrameLayout) bindings[4]
                , (io.common.widget.roundview.RView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[9]
                );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation. It lies inside both 0x7 and 0x5, so the first
                // pass sets the text and both click listeners.
                mDirtyFlags = 0x4L;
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
        // 116: id of the viewModel variable
        if (116 == variableId) {
            setViewModel((com.syravel.chat.viewmodel.MyPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.viewmodel.MyPointViewModel ViewModel) {
        // Registering before storing moves the slot-0 observer from the old view model to the new
        // one. A null argument just drops the old subscription.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onViewModelChanged((com.syravel.chat.viewmodel.MyPointViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 means the whole view model changed, either through fieldId 0 or through replacement
     * in setViewModel. Bit 0x2 means only the score text property changed.
     */
    public final boolean onViewModelChanged(com.syravel.chat.viewmodel.MyPointViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 14: id of the score text property
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScoreText = null;
        com.syravel.chat.viewmodel.MyPointViewModel viewModel = mViewModel;
        ConvertDiamondListener viewModelConvertDiamondListener = null;
        ShowRedeemRulesListener viewModelShowRedeemRulesListener = null;

        // Example: a score-text change alone leaves flags at 0x2. Then 0x2 & 0x7 is non-zero, so
        // the text is re-read and set, while 0x2 & 0x5 is zero, so the click listeners are left as
        // they are.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scoreText
                    viewModelScoreText = viewModel.getScoreText();
                }
        }
        // When viewModel is null, both listener locals stay null, and the next block removes the
        // icons' click listeners.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    viewModelConvertDiamondListener = (((convertDiamondListener == null) ? (convertDiamondListener = new ConvertDiamondListener()) : convertDiamondListener).setViewModel(viewModel));
                    viewModelShowRedeemRulesListener = (((showRedeemRulesListener == null) ? (showRedeemRulesListener = new ShowRedeemRulesListener()) : showRedeemRulesListener).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.leftIcon.setOnClickListener(viewModelShowRedeemRulesListener);
            this.rightIcon.setOnClickListener(viewModelConvertDiamondListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText, viewModelScoreText);
        }
    }
    /**
     * Holds the view model that clicks are forwarded to. setViewModel returns null for a null
     * argument, so its result can go straight to setOnClickListener and clear the click handler.
     */
    public static class ShowRedeemRulesListener implements android.view.View.OnClickListener{
        public com.syravel.chat.viewmodel.MyPointViewModel value;
        public ShowRedeemRulesListener setViewModel(com.syravel.chat.viewmodel.MyPointViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showRedeemRules(view);
        }
    }
    /**
     * Same structure as ShowRedeemRulesListener, but forwards clicks to convertDiamond.
     */
    public static class ConvertDiamondListener implements android.view.View.OnClickListener{
        public com.syravel.chat.viewmodel.MyPointViewModel value;
        public ConvertDiamondListener setViewModel(com.syravel.chat.viewmodel.MyPointViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.convertDiamond(view);
        }
    }
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll before the first pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
