/*
 * Links the forgot-password layout to a ForgetPasswordViewModel in both directions.
 * executeBindings copies the model's observable fields into the EditTexts, tvTips, the icon image
 * and the two button click listeners, while three text watchers write user edits back into the
 * model. Pending work is kept as bits in mDirtyFlags, guarded by synchronizing on this.
 * setViewModel, onFieldChange and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears the whole set at once before reading. Each observable field is registered under
 * a local id from 0 to 4, so a change to it arrives at onFieldChange, which maps that id to its
 * flag.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.module.login.ForgetPasswordViewModel;

import app.binding.image.UserAvatarBindings;

public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These layout ids go to slots 8–15 of the array that mapBindings builds. The views that
        // the bindings write sit in slots 0–7, where the layout tags place them.
        sViewsWithIds = new SparseIntArray();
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
     * These tagged views have no public handle: the root ScrollView (slot 0), the icon ImageView
     * (1) and the account, code and password EditTexts (3, 4 and 6).
     */
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.EditText mboundView3;
    @NonNull
    public final android.widget.EditText mboundView4;
    @NonNull
    public final android.widget.EditText mboundView6;
    // listeners
    public SubmitClickListener mSubmitClickListener;
    /**
     * Both click-listener fields start null and are created on the first pass that has a non-null
     * model. After that, only the model they point at is replaced.
     */
    public GetCodeClickListener mGetCodeClickListener;
    /**
     * Fires on every text change in the account EditText (slot 3). It reads the current text and
     * stores it in viewModel.account, and does nothing when the model or that field is null.
     * Paired with the setText on mboundView3 in executeBindings, this makes the field two-way.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.account.get()
            //         is viewModel.account.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // viewModel
            com.syravel.chat.module.login.ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel.account
            androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {

                    viewModelAccount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the code EditText (slot 4), writing into viewModel.code.
     */
    public InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code.get()
            //         is viewModel.code.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            // viewModel
            com.syravel.chat.module.login.ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    viewModelCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for the password EditText (slot 6), writing into viewModel.password.
     */
    public InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.syravel.chat.module.login.ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the view array: eight tagged views in slots 0–7 plus the eight
        // id-mapped views in slots 8–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can watch, matching local ids 0–4 in
        // onFieldChange. The array slots are cast and passed in the order the base constructor
        // declares its parameters.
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
        // The icon binding calls bindSrc through mBindingComponent, so construction fails early
        // when no DataBindingComponent was supplied, rather than at the first bind.
        ensureBindingComponentIsNotNull(UserAvatarBindings.Companion.class);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views, which
        // frees each view's tag for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTips.setTag(null);
        this.btnGetCode.setTag(null);
        this.btnSubmit.setTag(null);
        // Attaches this binding to the root view, so that a later lookup from the root returns
        // this instance.
        setRootTag(root);
        // Marks every binding dirty and schedules the first pass; no view shows model data until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 6 (0x40) is set, yet this is a full rebind. Every mask that
                // executeBindings tests contains 0x40 (0x61, 0x62, 0x64, 0x60, 0x68, 0x70), so
                // every block runs, and this single flag also attaches the text watchers.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules the pass for the next frame instead of binding immediately, so
        // several changes in a row are coalesced into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 77 is routed to setViewModel. For any other id it returns false,
        // telling the caller that this layout does not declare that variable.
        if (77 == variableId) {
            setViewModel((com.syravel.chat.module.login.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.module.login.ForgetPasswordViewModel ViewModel) {
        // Sets flag 5 (0x20), which every field mask includes. The next pass therefore re-reads
        // all five fields from the new model, moves the observer registrations to its fields and
        // rebinds both click listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that its bindable view model changed, then schedules
        // the rebind.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 code, 1
        // tips, 2 password, 3 account, 4 icon. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCode(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        // fieldId 0 signals that the ObservableField's value changed. This sets flag 0x1 and
        // returns true so a rebind follows; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTips(androidx.databinding.ObservableField<java.lang.String> ViewModelTips, int fieldId) {
        // Same handling for the tips slot, setting flag 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Same handling for the password field, setting flag 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelAccount, int fieldId) {
        // Same handling for the account field, setting flag 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIcon, int fieldId) {
        // Same handling for the icon slot, setting flag 0x10.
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
        // The flags are copied and zeroed under the lock. A change that lands while this pass runs
        // therefore sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelIconGet = null;
        com.syravel.chat.module.login.ForgetPasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconGet = 0;
        java.lang.String viewModelAccountGet = null;
        java.lang.String viewModelTipsGet = null;
        java.lang.String viewModelPasswordGet = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            androidx.databinding.ObservableField<java.lang.String> viewModelTips = null;
            androidx.databinding.ObservableField<java.lang.Integer> viewModelIcon = null;
            SubmitClickListener viewModelSubmitJavaLangObjectNullViewModelSubmit = null;
            GetCodeClickListener viewModelGetCodeJavaLangObjectNullViewModelGetCode = null;

        // 0x7f covers all seven flags, and each field is read only when its own flag or the model
        // or full flags are set. Example: if only the code field changed, dirtyFlags is 0x1, so
        // just the 0x61 block runs and only mboundView4 gets new text.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null model, viewModelCode stays null and the EditText is given null
                    // text.
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    // Registration runs even when the field is null. Switching to a null model, or
                    // to one without this field, therefore drops the observer left on slot 0.
                    updateRegistration(0, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // The tips slot is filled from getAreaCode, and its text goes to tvTips.
                    if (viewModel != null) {
                        // read viewModel.tips
                        viewModelTips = viewModel.getAreaCode();
                    }
                    updateRegistration(1, viewModelTips);


                    if (viewModelTips != null) {
                        // read viewModel.tips.get()
                        viewModelTipsGet = viewModelTips.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            // 0x60 is set only by a new model or a full rebind, because the click listeners depend
            // on the model alone and not on any of its fields.
            if ((dirtyFlags & 0x60L) != 0) {

                    // With a null model, both locals stay null and the buttons end up with no
                    // click listener.
                    if (viewModel != null) {
                        // click listeners are created once and rebound to the current view model
                        if (mSubmitClickListener == null) {
                            mSubmitClickListener = new SubmitClickListener();
                        }
                        // setValue returns the listener itself whenever the model is non-null, so
                        // the same instance is reused across models.
                        viewModelSubmitJavaLangObjectNullViewModelSubmit = mSubmitClickListener.setValue(viewModel);
                        if (mGetCodeClickListener == null) {
                            mGetCodeClickListener = new GetCodeClickListener();
                        }
                        viewModelGetCodeJavaLangObjectNullViewModelGetCode = mGetCodeClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.getAccount();
                    }
                    updateRegistration(3, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountGet = viewModelAccount.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // The icon slot is filled from getFlag, and its value drives the image in
                    // mboundView1.
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getFlag();
                    }
                    updateRegistration(4, viewModelIcon);


                    // If the model or the field is null, viewModelIconGet stays null. safeUnbox
                    // then turns it into 0, so bindSrc always gets an int.
                    if (viewModelIcon != null) {
                        // read viewModel.icon.get()
                        viewModelIconGet = viewModelIcon.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.icon.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIconGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // bindSrc is reached through the binding component's companion, which is why the
            // constructor insists on a component.
            this.mBindingComponent.getCompanion().bindSrc(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelIconGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAccountGet);
        }
        // Watchers are attached only on a full rebind (0x40). They look up mViewModel when the
        // text changes, so a new model does not require reattaching them.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged. This
            // stops the watcher-to-model-to-setText cycle from repeating and leaves the cursor
            // where it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Same guarded setText for the password field. It runs on a password change, a new
            // model or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // tvTips has no watcher, so this direction runs only from the model to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, viewModelTipsGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both buttons are rebound together under the same 0x60 condition in which their
            // listener locals were computed.
            this.btnGetCode.setOnClickListener(viewModelGetCodeJavaLangObjectNullViewModelGetCode);
            this.btnSubmit.setOnClickListener(viewModelSubmitJavaLangObjectNullViewModelSubmit);
        }
    }
    // Listener Stub Implementations
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model that btnSubmit's click calls resetPassword on. setValue returns null for
         * a null model, so the button is then left without a listener.
         */
        public ForgetPasswordViewModel value;
        public SubmitClickListener setValue(ForgetPasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.resetPassword(arg0);
        }
    }

    public static class GetCodeClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the model that btnGetCode's click calls sendCode on, and follows the same null
         * rule in setValue.
         */
        public ForgetPasswordViewModel value;
        public GetCodeClickListener setValue(ForgetPasswordViewModel value) {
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
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.tips
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.account
        flag 4 (0x10L): viewModel.icon
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
