/*
 * Binds the bind-phone screen's views to a BindPhoneViewModel, tracking what changed with dirty
 * bits. The country code goes to a hint TextView, and the flag resource goes to an ImageView
 * through the UserAvatarBindings companion. Phone number and verify code are bound both ways to
 * two EditTexts, and the model's requestVerifyCode and submitLogin are attached to two buttons.
 * setViewModel and observable-field callbacks set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears the bits, reads only the affected values,
 * re-registers the observed fields, then writes the views. Text typed into either EditText flows
 * back through the inverse listeners into the matching ObservableField.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;
import com.syravel.chat.module.login.BindPhoneViewModel;

import app.binding.image.UserAvatarBindings;

/**
 * Concrete binding that fills the inherited view fields (inputPhone, textHint, btnFirst, btnSecond
 * and the rest) and the inherited mViewModel from the mapped view array.
 */
public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

    /**
     * Stays null: no included layouts are described to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to bindings-array slots 7–12 so mapBindings can place them by id;
        // slots 0–6 hold the root and the views this class binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 7);
        sViewsWithIds.put(R.id.tv_mobile_tips, 8);
        sViewsWithIds.put(R.id.rll_account, 9);
        sViewsWithIds.put(R.id.rll_code, 10);
        sViewsWithIds.put(R.id.tv_code_tips, 11);
        sViewsWithIds.put(R.id.rll_get_code, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 1; receives the flagRes drawable through bindSrc.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;
    /**
     * Slot 4; bound both ways to viewModel.verifyCode through mCodeInverseListener.
     */
    @NonNull
    public final android.widget.EditText secondEditText;
    /**
     * Cached across rebinds: executeBindings creates it on first use and afterwards only retargets
     * it with setValue.
     */
    public com.syravel.chat.databinding.ActivityBindPhoneBindingImpl.FirstClickListener mCallBackJavaViewViewOnClickListenerImplViewModelRequestVerifyCodeViewAndroidViewViewOnClickListener;
    /**
     * Same caching as above, for the submitLogin click.
     */
    public com.syravel.chat.databinding.ActivityBindPhoneBindingImpl.SecondClickListener mCallBackJavaViewViewOnClickListenerImplViewModelSubmitLoginViewAndroidViewViewOnClickListener;
    /**
     * Called by the text watcher installed on inputPhone; copies the current text into
     * viewModel.phoneNumber and does nothing when the model or the field is null.
     */
    public androidx.databinding.InverseBindingListener mPhoneInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber
            //         is viewModel.phoneNumber.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputPhone);
            // localize variables for thread safety
            // viewModel
            BindPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model the typed text is not stored anywhere but the view.
            if (viewModelJavaLangObjectNull) {




                // viewModel.phoneNumber.set((java.lang.String) callbackArg_0)
                viewModelPhoneNumber = viewModel.getPhoneNumber();
                // viewModel.phoneNumber != null
                boolean viewModelPhoneNumberJavaLangObjectNull = false;
                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {



                    // Setting the field fires its registered callback, which marks bit 0x8 and
                    // schedules executeBindings to write the same text back;
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches, so typing does not loop.
                    viewModelPhoneNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of mPhoneInverseListener for secondEditText and viewModel.verifyCode; the set marks
     * bit 0x2 on the way back.
     */
    public androidx.databinding.InverseBindingListener mCodeInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode
            //         is viewModel.verifyCode.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondEditText);
            // localize variables for thread safety
            // viewModel.verifyCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BindPhoneViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.verifyCode.set((java.lang.String) callbackArg_0)
                viewModelVerifyCode = viewModel.getVerifyCode();
                // viewModel.verifyCode != null
                boolean viewModelVerifyCodeJavaLangObjectNull = false;
                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {



                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: indices 0–6 for the root and bound views, 7–12 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable registration slots, matching the localFieldId values 0–3
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[3]
            , (io.common.widget.roundview.RLinearLayout) bindings[9]
            , (io.common.widget.roundview.RLinearLayout) bindings[10]
            , (io.common.widget.roundview.RLinearLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (io.common.widget.roundview.RTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Checks that a binding component was supplied, because executeBindings calls
        // mBindingComponent.getCompanion() to set the flag image.
        ensureBindingComponentIsNotNull(UserAvatarBindings.Companion.class);
        // Clears the tag each bound view carried for mapBindings; the following setTag(null) calls
        // do the same for the other bound views.
        this.inputPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.secondEditText = (android.widget.EditText) bindings[4];
        this.secondEditText.setTag(null);
        this.textHint.setTag(null);
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind with bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces a full rebind: every group mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38, 0x30) contains it, and it is the only bit that installs the
                // text watchers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending 0x20 or 0x10, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 116 is the id this binding also sends through notifyPropertyChanged for the view model;
        // any other id returns false and changes nothing.
        if (116 == variableId) {
            setViewModel((com.syravel.chat.module.login.BindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.module.login.BindPhoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every group mask except the watcher-only 0x20 check, so a new model
            // refreshes all four values and both click targets.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding under id 116, then schedules the rebind.
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 countryCode, 1 verifyCode, 2
        // flagRes, 3 phoneNumber. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return markDirtyField0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return markDirtyField1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return markDirtyField2((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return markDirtyField3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks countryCode dirty (bit 0x1) only for whole-object notifications (fieldId 0); any other
     * fieldId is ignored and returns false.
     */
    public final boolean markDirtyField0(androidx.databinding.ObservableField<java.lang.String> viewModelCountryCode, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for verifyCode, bit 0x2.
     */
    public final boolean markDirtyField1(androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for flagRes, bit 0x4.
     */
    public final boolean markDirtyField2(androidx.databinding.ObservableField<java.lang.Integer> viewModelFlagRes, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule for phoneNumber, bit 0x8.
     */
    public final boolean markDirtyField3(androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber, int fieldId) {
        switch (fieldId) {
            // BR._all
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during the bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountryCodeJavaLangStringViewModelCountryCodeGet = null;
        java.lang.String viewModelPhoneNumberJavaLangStringViewModelPhoneNumberGet = null;
        java.lang.String viewModelVerifyCodeJavaLangStringViewModelVerifyCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFlagRes = null;
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.syravel.chat.module.login.BindPhoneViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryCode = null;
        java.lang.Integer viewModelFlagResJavaLangObjectNull = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFlagResGet = 0;
        com.syravel.chat.databinding.ActivityBindPhoneBindingImpl.FirstClickListener viewModelRequestVerifyCodeAndroidViewViewOnClickListener = null;
        com.syravel.chat.databinding.ActivityBindPhoneBindingImpl.SecondClickListener viewModelSubmitLoginAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;

        // 0x3f covers all six bits; values are computed here and written to the views in the block
        // after this one.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Reread on a countryCode change (0x1), a model change (0x10) or a full rebind (0x20).
            // For example, flags 0x8 give 0x8 & 0x31 = 0, so this group is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryCode
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    // Runs even when the field is null, so the observer moves off a previous
                    // model's field or is dropped.
                    updateRegistration(0, viewModelCountryCode);
                    if (viewModelCountryCode != null) {
                        // read viewModel.countryCode.get()
                        viewModelCountryCodeJavaLangStringViewModelCountryCodeGet = viewModelCountryCode.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.flagRes
                        viewModelFlagRes = viewModel.getFlagRes();
                    }
                    updateRegistration(2, viewModelFlagRes);


                    // A null field or null value ends up as 0 after safeUnbox, and that 0 is what
                    // bindSrc receives.
                    if (viewModelFlagRes != null) {
                        // read viewModel.flagRes.get()
                        viewModelFlagResJavaLangObjectNull = viewModelFlagRes.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.flagRes.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFlagResGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagResJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    // Registers slot 1 so verifyCode changes reach markDirtyField1.
                    updateRegistration(1, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeJavaLangStringViewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            // Click targets depend only on the model (0x10) or a full rebind (0x20). With a null
            // model both locals stay null, so the buttons' listeners are cleared.
            if ((dirtyFlags & 0x30L) != 0) {

                    // The cached listener is created on first use and then only retargeted through
                    // setValue.
                    if (viewModel != null) {
                        // read viewModel::requestVerifyCode
                        viewModelRequestVerifyCodeAndroidViewViewOnClickListener = (((mCallBackJavaViewViewOnClickListenerImplViewModelRequestVerifyCodeViewAndroidViewViewOnClickListener == null) ? (mCallBackJavaViewViewOnClickListenerImplViewModelRequestVerifyCodeViewAndroidViewViewOnClickListener = new FirstClickListener()) : mCallBackJavaViewViewOnClickListenerImplViewModelRequestVerifyCodeViewAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::submitLogin
                        viewModelSubmitLoginAndroidViewViewOnClickListener = (((mCallBackJavaViewViewOnClickListenerImplViewModelSubmitLoginViewAndroidViewViewOnClickListener == null) ? (mCallBackJavaViewViewOnClickListenerImplViewModelSubmitLoginViewAndroidViewViewOnClickListener = new SecondClickListener()) : mCallBackJavaViewViewOnClickListenerImplViewModelSubmitLoginViewAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    // Registers slot 3 so phoneNumber changes reach markDirtyField3.
                    updateRegistration(3, viewModelPhoneNumber);


                    if (viewModelPhoneNumber != null) {
                        // read viewModel.phoneNumber.get()
                        viewModelPhoneNumberJavaLangStringViewModelPhoneNumberGet = viewModelPhoneNumber.get();
                    }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A null model or null field sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputPhone, viewModelPhoneNumberJavaLangStringViewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Watchers are set only on a full rebind rather than on every value change; each one
            // delivers edits to its inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPhoneInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mCodeInverseListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the flag drawable id to the companion's bindSrc; the id is 0 when flagRes or
            // its value is null.
            this.mBindingComponent.getCompanion()
.bindSrc(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelFlagResGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Writing back text that came from the inverse listener is a no-op, because the
            // adapter skips equal text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, viewModelVerifyCodeJavaLangStringViewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // textHint shows the country code string exactly as stored.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textHint, viewModelCountryCodeJavaLangStringViewModelCountryCodeGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // btnFirst triggers requestVerifyCode and btnSecond triggers submitLogin on the
            // current model.
            this.btnFirst.setOnClickListener(viewModelRequestVerifyCodeAndroidViewViewOnClickListener);
            this.btnSecond.setOnClickListener(viewModelSubmitLoginAndroidViewViewOnClickListener);
        }
    }
    /**
     * Click adapter that holds the view model it forwards to; executeBindings retargets it instead
     * of recreating it.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        public com.syravel.chat.module.login.BindPhoneViewModel value;
        public FirstClickListener setValue(com.syravel.chat.module.login.BindPhoneViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the model last given to setValue.
            this.value.requestVerifyCode(arg0) ;
        }
    }
    /**
     * Same pattern as FirstClickListener, forwarding to submitLogin.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        public com.syravel.chat.module.login.BindPhoneViewModel value;
        public SecondClickListener setValue(com.syravel.chat.module.login.BindPhoneViewModel value) {
            this.value = value;
            // Same null-for-null rule as FirstClickListener.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitLogin(arg0) ;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countryCode
        flag 1 (0x2L): viewModel.verifyCode
        flag 2 (0x4L): viewModel.flagRes
        flag 3 (0x8L): viewModel.phoneNumber
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
