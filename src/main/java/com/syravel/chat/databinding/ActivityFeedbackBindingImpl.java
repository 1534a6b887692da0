/*
 * Two-way binding between the feedback screen's two EditText inputs and the content and contact
 * ObservableField<String> values of a FeedbackViewModel. Setting the view model, a change in
 * either field, or invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, re-subscribes to the current fields and writes
 * their text into the inputs. The two InverseBindingListener fields carry typed text the other
 * way, back into the same fields.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIdMap;
    static {
        sIncludes = null;
        // Slot numbers for views found by id. Slots 1 and 2, the two inputs, are absent because
        // mapBindings finds them by their layout tags, which the constructor clears.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(com.syravel.chat.R.id.topBar, 3);
        sViewIdMap.put(com.syravel.chat.R.id.tv_tips_01, 4);
        sViewIdMap.put(com.syravel.chat.R.id.tv_length, 5);
        sViewIdMap.put(com.syravel.chat.R.id.tv_tips_02, 6);
        sViewIdMap.put(com.syravel.chat.R.id.rv_list, 7);
        sViewIdMap.put(com.syravel.chat.R.id.tv_tips_03, 8);
        sViewIdMap.put(com.syravel.chat.R.id.tv_tips_04, 9);
    }
    /**
     * Attached to contentInput on a full-invalidation pass. It copies the typed text into the view
     * model's content field, and drops it if the view model or the field is null. The set() call
     * then marks bit 0x1 through slot 0, and the rebind writes the same text back.
     */
    public androidx.databinding.InverseBindingListener firstInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getContent()
            String viewModelGetContentGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contentInput);
            com.syravel.chat.module.setting.FeedbackViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            boolean viewModelContentJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.getContent();

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.set(((java.lang.String) (viewModelGetContentGet)));
                }
            }
        }
    };
    /**
     * Same as firstInputListener, but for contactInput, the contact field and bit 0x2.
     */
    public androidx.databinding.InverseBindingListener secondInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getContact()
            String viewModelGetContactGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(contactInput);
            com.syravel.chat.module.setting.FeedbackViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelContact = null;
            boolean viewModelContactJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContact = viewModel.getContact();

                viewModelContactJavaLangObjectNull = (viewModelContact) != (null);
                if (viewModelContactJavaLangObjectNull) {

                    viewModelContact.set(((java.lang.String) (viewModelGetContactGet)));
                }
            }
        }
    };
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewIdMap));
    }
    public ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for content and slot 1 for contact, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                );
        this.contentInput.setTag(null);
        this.contactInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is full invalidation. It is the only bit that attaches the text
                // watchers, and it is part of both 0xd and 0xe, so both inputs are refreshed.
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
        // 116: id of the viewModel variable
        if (116 == variableId) {
            setViewModel((com.syravel.chat.module.setting.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syravel.chat.module.setting.FeedbackViewModel ViewModel) {
        // Only the reference is stored here. Its fields are subscribed in executeBindings, so
        // changes to them are not observed until that pass runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in 0xd and 0xe, so both fields are re-read and re-subscribed. It is not
            // in 0x8, so the watchers are not attached again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onFirstFieldChanged(androidx.databinding.ObservableField<java.lang.String> content, int fieldId) {
        // ObservableField.set reports fieldId 0 for a whole-value change. Any other id returns
        // false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecondFieldChanged(androidx.databinding.ObservableField<java.lang.String> contact, int fieldId) {
        if (fieldId == 0) {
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
        // Copying and zeroing the flags under the lock lets changes that arrive mid-pass set new
        // bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContactGet = null;
        java.lang.String viewModelContentGet = null;
        com.syravel.chat.module.setting.FeedbackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContact = null;

        // 0xd = 0x1|0x4|0x8 selects the content path and 0xe = 0x2|0x4|0x8 selects the contact
        // path. Example: a content-only change gives 0x1. Then 0x1 & 0xd is non-zero and 0x1 & 0xe
        // is zero, so only contentInput is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContent()
                        viewModelContent = viewModel.getContent();
                    }
                    // Moves slot 0's observer to the field the view model now returns, or drops it
                    // when that is null, so a replaced view model's old field stops driving the
                    // input.
                    updateRegistration(0, viewModelContent);

                    if (viewModelContent != null) {
                        // read viewModel.getContent().get()
                        viewModelContentGet = viewModelContent.get();
                    }
                }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getContact()
                        viewModelContact = viewModel.getContact();
                    }
                    updateRegistration(1, viewModelContact);

                    if (viewModelContact != null) {
                        // read viewModel.getContact().get()
                        viewModelContactGet = viewModelContact.get();
                    }
                }
        }
        // A null view model or field leaves the text null, which empties the input.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentInput, viewModelContentGet);
        }
        // Watchers are attached only on a full invalidation, such as the constructor's, and not on
        // field or view model changes. The null arguments leave the other text callbacks unset.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null, null, firstInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contactInput, null, null, null, secondInputListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactInput, viewModelContactGet);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x8 before any
     * pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
