/*
 * Binds the login layout to a LoginViewModel. The only view driven by data is tvLogin, which shows
 * the text returned by the model's buildAgreementText. That call happens only when the model is
 * set or all bindings are invalidated, because no observable field is registered. The flags 0x1
 * (model) and 0x2 (full rebind) are set under a lock and taken together by executeBindings.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six id-mapped views fill slots 2–7, after the root (slot 0) and tvLogin (slot 1). That
        // gives the array length of 8.
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.iv_sayhi, 3);
        sViewsWithIds.put(R.id.tv_app_name_view, 4);
        sViewsWithIds.put(R.id.iv_google, 5);
        sViewsWithIds.put(R.id.iv_facebook, 6);
        // Slot 7 is the base's tvAppName (the password-login link), so it takes tv_app_name; the
        // tv_login view is the tagged slot 1.
        sViewsWithIds.put(R.id.tv_app_name, 7);
    }

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: changes inside the model never refresh tvLogin, and only setViewModel
        // or invalidateAll does.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout.setTag(null);
        // Only the two tagged views need their marker tags cleared; the id-mapped views carry no
        // such tags.
        this.tvLogin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind flag 0x2 falls within the 0x3 mask, so the first pass computes
                // tvLogin's text even when no model is set.
                mDirtyFlags = 0x2L;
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
        // Only variable id 53 is routed to setViewModel; any other id returns false.
        if (53 == variableId) {
            setViewModel((com.syravel.chat.module.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.module.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 alone makes the next pass call buildAgreementText again on the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so this always returns false and never requests a rebind.
        switch (localFieldId) {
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
        android.text.SpannableStringBuilder viewModelBuildAgreementText = null;
        com.syravel.chat.module.login.LoginViewModel viewModel = mViewModel;
        // Either flag reruns the text build. Example: setViewModel(null) sets 0x1, the model check
        // fails, and tvLogin receives null text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.buildAgreementText()
                    viewModelBuildAgreementText = viewModel.buildAgreementText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The SpannableStringBuilder is passed through as is, so any spans it carries reach
            // tvLogin.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogin, viewModelBuildAgreementText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
