/*
 * Binds a RegisterViewModel to the register layout. Three EditTexts are two-way bound to account,
 * verificationCode and password, a TextView shows countryCode, an ImageView gets countryFlag
 * through the binding component, and two buttons forward clicks to register and sendCode. Changes
 * arrive through onFieldChange, which sets one bit in mDirtyFlags per observable field, and
 * through setViewModel or invalidateAll. The requested rebind then runs executeBindings, which
 * snapshots and clears the bits, rereads only the affected fields and writes them into the views.
 * The three InverseBindingListener fields carry edits from the EditTexts back into the model.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syravel.chat.R;

import app.binding.image.UserAvatarBindings;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are found by resource id and placed in slots 8 to 15 of the
        // bindings array; the views with expressions fill slots 0 to 7 through their layout tags,
        // which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 8);
        sViewsWithIds.put(R.id.tv_mobile_tips, 9);
        sViewsWithIds.put(R.id.rll_account, 10);
        sViewsWithIds.put(R.id.rll_code, 11);
        sViewsWithIds.put(R.id.tv_code_tips, 12);
        sViewsWithIds.put(R.id.rll_get_code, 13);
        sViewsWithIds.put(R.id.tv_pws_tips, 14);
        sViewsWithIds.put(R.id.rfl_password, 15);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * Slot 1; its image comes from viewModel.countryFlag via the component's bindSrc.
     */
    @NonNull
    public final android.widget.ImageView mboundView1;
    /**
     * Slot 3; two-way bound to viewModel.account through mobileWatcher.
     */
    @NonNull
    public final android.widget.EditText mboundView3;
    /**
     * Slot 4; two-way bound to viewModel.verificationCode through codeWatcher.
     */
    @NonNull
    public final android.widget.EditText mboundView4;
    /**
     * Slot 6; two-way bound to viewModel.password through passwordWatcher.
     */
    @NonNull
    public final android.widget.EditText mboundView6;
    // listeners
    public FragmentRegisterBindingImpl.SubmitClickListener androidViewViewOnClickListenerAppModuleLoginRegisterViewModelRegister;
    public FragmentRegisterBindingImpl.GetCodeClickListener androidViewViewOnClickListenerAppModuleLoginRegisterViewModelSendCode;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener mobileWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.value
            //         is viewModel.account.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel
            com.syravel.chat.module.login.RegisterViewModel viewModel = FragmentRegisterBindingImpl.this.viewModel;
            // viewModel.account
            androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;



            // The model is read from the binding when the callback fires, so a watcher installed
            // once follows every later setViewModel; the null checks make the callback do nothing
            // while no model, or no field, is bound.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {




                    viewModelAccount.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern as mobileWatcher for mboundView4 and viewModel.verificationCode; the set()
     * marks bit 0x1 through onCodeChanged.
     */
    public androidx.databinding.InverseBindingListener codeWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verificationCode.value
            //         is viewModel.verificationCode.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verificationCode != null
            boolean viewModelVerificationCodeJavaLangObjectNull = false;
            // viewModel
            com.syravel.chat.module.login.RegisterViewModel viewModel = FragmentRegisterBindingImpl.this.viewModel;
            // viewModel.verificationCode
            androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelVerificationCode = viewModel.getVerificationCode();

                viewModelVerificationCodeJavaLangObjectNull = (viewModelVerificationCode) != (null);
                if (viewModelVerificationCodeJavaLangObjectNull) {




                    viewModelVerificationCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same pattern for mboundView6 and viewModel.password, marking bit 0x4 through
     * onPasswordChanged.
     */
    public androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            //         is viewModel.password.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.syravel.chat.module.login.RegisterViewModel viewModel = FragmentRegisterBindingImpl.this.viewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Inflation entry point: mapBindings walks the root and fills a 16-slot array from the tags
     * and from sViewsWithIds before the main constructor casts each slot.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves one observer slot per ObservableField registered in executeBindings, ids
        // 0 to 4. Slot order must match the base constructor's parameter order; for example, slot
        // 11 lands in rllCode and so in codeLayout.
        super(bindingComponent, root, 5
            , (io.common.widget.roundview.RFrameLayout) bindings[15]
            , (io.common.widget.roundview.RLinearLayout) bindings[10]
            , (io.common.widget.roundview.RLinearLayout) bindings[11]
            , (io.common.widget.roundview.RLinearLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (io.common.widget.roundview.RTextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            );
        // Fails at construction when no DataBindingComponent is supplied, because the countryFlag
        // binding calls mBindingComponent.getCompanion() during executeBindings.
        ensureBindingComponentIsNotNull(UserAvatarBindings.Companion.class);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags were only needed to locate views in mapBindings; each is cleared once its slot has
        // been cast.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.tipView.setTag(null);
        this.getCodeButton.setTag(null);
        this.registerButton.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full-refresh bit. Every mask tested in executeBindings contains
                // it, so one pass rewrites every view and also installs the text watchers, which
                // only this bit triggers. Plain assignment is enough because this bit already
                // covers the others.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so any set dirty bit alone decides the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77 is the only variable id this layout accepts; any other id returns false, so the
        // caller knows the variable does not belong here, and the value is ignored.
        if (77 == variableId) {
            setViewModel((com.syravel.chat.module.login.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.module.login.RegisterViewModel viewModel) {
        // The field is written before bit 0x20 is set, so the pass that sees the bit also sees the
        // new model. Bit 0x20 is in every per-field mask, so all five fields are reread and
        // re-registered and both button listeners are rebound. With null, every text becomes null,
        // the flag gets 0, and both buttons lose their click listeners.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells callbacks observing this binding's own properties that the variable with id 77
        // changed.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the field was registered under in executeBindings. Each handler
        // sets that field's dirty bit, and a true return makes the library schedule a rebind;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onTipChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onPasswordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onMobileChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onIconStateChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onCodeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelVerificationCode, int fieldId) {
        // ObservableField reports value changes with fieldId 0; any other id is treated as not
        // affecting this binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered under slot 1, which executeBindings fills with viewModel.countryCode; its bit 0x2
     * refreshes tipView.
     */
    public final boolean onTipChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPasswordChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMobileChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.countryFlag; bit 0x10 reruns only the image binding on mboundView1.
     */
    public final boolean onIconStateChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCountryFlag, int fieldId) {
        if (fieldId == 0) {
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
            // Copying and clearing under the lock means a change that arrives while views are
            // being set marks fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.countryCode.get()
        java.lang.String viewModelCountryCodeGet = null;
        // viewModel.verificationCode.get()
        java.lang.String viewModelVerificationCodeGet1 = null;
        // viewModel.password.get()
        java.lang.String viewModelPasswordGet = null;
        // viewModel.account.get()
        java.lang.String viewModelAccountGet = null;
        // viewModel
        com.syravel.chat.module.login.RegisterViewModel viewModel = this.viewModel;
        FragmentRegisterBindingImpl.GetCodeClickListener callBackspRegisterViewModelSendCode1 = null;
        FragmentRegisterBindingImpl.SubmitClickListener callBackspRegisterViewModelRegister2 = null;
        int viewModelCountryFlagGetInt = 0;

        // 0x7f covers all seven bits. Inside, each block reads a field only when its own bit, the
        // model bit 0x20 or the full bit 0x40 is set. For example, typing a code sets bit 0x1, so
        // only verificationCode is read and only mboundView4 is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {
            if((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.verificationCode
                    androidx.databinding.ObservableField<java.lang.String> viewModelVerificationCode = (viewModel != null) ? viewModel.getVerificationCode() : null;
                // Moves observer slot 0 to the current field, dropping any field from an earlier
                // model, so later set() calls on it reach onCodeChanged.
                updateRegistration(0, viewModelVerificationCode);
                    // read viewModel.verificationCode.get()
                    viewModelVerificationCodeGet1 = (viewModelVerificationCode != null) ? viewModelVerificationCode.get() : null;
            }
            if((dirtyFlags & 0x62L) != 0) {
                    // read viewModel.countryCode
                    androidx.databinding.ObservableField<java.lang.String> viewModelCountryCode = (viewModel != null) ? viewModel.getCountryCode() : null;
                updateRegistration(1, viewModelCountryCode);
                    // read viewModel.countryCode.get()
                    viewModelCountryCodeGet = (viewModelCountryCode != null) ? viewModelCountryCode.get() : null;
            }
            if((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.password
                    androidx.databinding.ObservableField<java.lang.String> viewModelPassword = (viewModel != null) ? viewModel.getPassword() : null;
                updateRegistration(2, viewModelPassword);
                    // read viewModel.password.get()
                    viewModelPasswordGet = (viewModelPassword != null) ? viewModelPassword.get() : null;
            }
            // Needs bit 0x20 or 0x40 and a non-null model; otherwise both callback locals stay
            // null and the buttons get null listeners below.
            if((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                // reuse the cached click listeners
                if (androidViewViewOnClickListenerAppModuleLoginRegisterViewModelRegister == null) {
                    androidViewViewOnClickListenerAppModuleLoginRegisterViewModelRegister = new FragmentRegisterBindingImpl.SubmitClickListener();
                }
                // The cached listener is retargeted at the current model and returned, because
                // setViewModel returns this for a non-null value.
                callBackspRegisterViewModelRegister2 = androidViewViewOnClickListenerAppModuleLoginRegisterViewModelRegister.setViewModel(viewModel);
                if (androidViewViewOnClickListenerAppModuleLoginRegisterViewModelSendCode == null) {
                    androidViewViewOnClickListenerAppModuleLoginRegisterViewModelSendCode = new FragmentRegisterBindingImpl.GetCodeClickListener();
                }
                callBackspRegisterViewModelSendCode1 = androidViewViewOnClickListenerAppModuleLoginRegisterViewModelSendCode.setViewModel(viewModel);
            }
            if((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.account
                    androidx.databinding.ObservableField<java.lang.String> viewModelAccount = (viewModel != null) ? viewModel.getAccount() : null;
                updateRegistration(3, viewModelAccount);
                    // read viewModel.account.get()
                    viewModelAccountGet = (viewModelAccount != null) ? viewModelAccount.get() : null;
            }
            if((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.countryFlag
                    androidx.databinding.ObservableField<java.lang.Integer> viewModelCountryFlag = (viewModel != null) ? viewModel.getCountryFlag() : null;
                updateRegistration(4, viewModelCountryFlag);
                    // read viewModel.countryFlag.get()
                    viewModelCountryFlagGetInt = androidx.databinding.ViewDataBinding.safeUnbox((viewModelCountryFlag != null) ? viewModelCountryFlag.get() : null);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The image adapter is reached through the binding component checked in the
            // constructor, not through a static call.
            this.mBindingComponent.getCompanion().bindSrc(this.mboundView1, viewModelCountryFlagGetInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAccountGet);
        }
        // Watchers are installed only on a full refresh, never on a model change; they look up the
        // model when they fire, so they need no reinstall after setViewModel.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelVerificationCodeGet1);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipView, viewModelCountryCodeGet);
        }
        // Passes null listeners when the model is null, clearing any earlier click handling.
        if ((dirtyFlags & 0x60L) != 0) {
            this.getCodeButton.setOnClickListener(callBackspRegisterViewModelSendCode1);
            this.registerButton.setOnClickListener(callBackspRegisterViewModelRegister2);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        public com.syravel.chat.module.login.RegisterViewModel value;
        public SubmitClickListener setViewModel(com.syravel.chat.module.login.RegisterViewModel value) {
            this.value = value;
            // Returning null for a null model leaves the button without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.register(arg0); 
        }
    }
    /**
     * Same design as SubmitClickListener, but clicks go to value.sendCode.
     */
    public static class GetCodeClickListener implements android.view.View.OnClickListener{
        public com.syravel.chat.module.login.RegisterViewModel value;
        public GetCodeClickListener setViewModel(com.syravel.chat.module.login.RegisterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendCode(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.verificationCode
        flag 1 (0x2L): viewModel.countryCode
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.account
        flag 4 (0x10L): viewModel.countryFlag
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
