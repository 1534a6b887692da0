/*
 * Binds a PwdLoginViewModel to the login layout in both directions. Reads flow from four
 * ObservableFields (account, password, countryCode and countryRes) into two EditTexts, a TextView
 * and an ImageView, and the model's login method becomes submitText's click handler. Writes flow
 * back from the EditTexts through accountWatcher and passwordWatcher. Observable changes,
 * setViewModel and invalidateAll each set bits in mDirtyFlags under the instance lock.
 * executeBindings snapshots those bits and refreshes only the views whose masks they hit. A
 * DataBindingComponent is required because the image binding goes through it.
 */
package com.syravel.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syravel.chat.R;
import com.syravel.chat.module.login.PwdLoginViewModel;

public class FragmentPwdLoginBindingImpl extends FragmentPwdLoginBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids cover slots 6 to 13. Slots 1 to 5 hold the views with bound expressions, which are found
    // by their layout tags, and slot 0 is the root, for fourteen slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 6);
    sViewsWithIds.put(R.id.tv_mobile_tips, 7);
    sViewsWithIds.put(R.id.rll_account, 8);
    sViewsWithIds.put(R.id.rll_code, 9);
    sViewsWithIds.put(R.id.tv_pws_tips, 10);
    sViewsWithIds.put(R.id.rfl_password, 11);
    sViewsWithIds.put(R.id.tv_login, 12);
    sViewsWithIds.put(R.id.tv_sign_up, 13);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  public final ImageView backImage;

  // listeners
  public ClickListener clickListener;

  // Inverse Binding Event Handlers
  public InverseBindingListener accountWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // writes the typed account back into viewModel.account
      String account = TextViewBindingAdapter.getTextString(accountInput);
      // The model is read when the text changes rather than captured, so the watcher follows
      // whichever model is currently set.
      PwdLoginViewModel viewModel = FragmentPwdLoginBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelAccount = viewModel.getAccount();
        if (viewModelAccount != null) {
          // This set notifies listeners, so the binding's own registration in slot 3 raises 0x8
          // and the next pass calls setText with the same string. TextViewBindingAdapter.setText
          // leaves identical text untouched, which stops the echo from looping.
          viewModelAccount.set(account);
        }
      }
    }
  };

  /**
   * Mirror of accountWatcher for passwordInput; it writes into the password field and is also
   * dropped when the model or field is null.
   */
  public InverseBindingListener passwordWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // writes the typed password back into viewModel.password
      String password = TextViewBindingAdapter.getTextString(passwordInput);
      PwdLoginViewModel viewModel = FragmentPwdLoginBindingImpl.this.viewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelPassword = viewModel.getPassword();
        if (viewModelPassword != null) {
          viewModelPassword.set(password);
        }
      }
    }
  };

  public FragmentPwdLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: the root plus thirteen child views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public FragmentPwdLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 is the number of observable fields this binding can register, matching registration slots
    // 0 to 3 used in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (io.common.widget.roundview.RFrameLayout) bindings[11]
        , (io.common.widget.roundview.RLinearLayout) bindings[8]
        , (io.common.widget.roundview.RLinearLayout) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (io.common.widget.roundview.RTextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
    );
    // executeBindings reaches bindSrc through mBindingComponent.getCompanion(). This check makes
    // construction fail at once when no component was supplied, instead of failing later during a
    // pass.
    this.ensureBindingComponentIsNotNull(app.binding.image.UserAvatarBindings.Companion.class);
    // The tags are cleared only on the tag-located views (slots 1 to 5) and the root. Id-found
    // views keep theirs.
    this.accountInput.setTag(null);
    this.passwordInput.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // backImage exists only in this class and shows countryRes. The base class receives a
    // different view, slot 6, as ivBack.
    this.backImage = (android.widget.ImageView) bindings[1];
    this.backImage.setTag(null);
    this.tipsText.setTag(null);
    this.submitText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is the full-rebind bit. Every mask in executeBindings includes it, and it alone
      // attaches the two text watchers.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from invalidateAll, setViewModel or any observed field change until executeBindings
    // clears the flags.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 75 is the only variable accepted; any other id returns false.
    if (75 == variableId) {
      setViewModel((com.syravel.chat.module.login.PwdLoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PwdLoginViewModel Viewmodel) {
    this.viewModel = Viewmodel;
    synchronized (this) {
      // 0x10 appears in the masks 0x31, 0x32, 0x34, 0x38 and 0x30. A new model therefore re-reads
      // all four fields and rebuilds the click handler, but the watchers are not reattached
      // because that needs 0x20.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot given to updateRegistration: 0 is countryCode, 1
    // password, 2 countryRes and 3 account. A true result makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onTipsChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onPasswordChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onStateChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 3 :
        return onAccountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }

  /**
   * Handles slot 0, the countryCode field, by marking 0x1 for a tipsText refresh. Only fieldId 0,
   * a whole-value change, counts; any other id returns false.
   */
  public final boolean onTipsChanged(androidx.databinding.ObservableField<java.lang.String> viewModelCountryCode,
      int fieldId) {
    switch (fieldId) {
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
   * Slot 1, the password field: marks 0x2 so the next pass re-reads it into passwordInput.
   */
  public final boolean onPasswordChanged(androidx.databinding.ObservableField<java.lang.String> viewModelPassword,
      int fieldId) {
    switch (fieldId) {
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
   * Slot 2, the Integer countryRes field: marks 0x4, which re-runs bindSrc on backImage.
   */
  public final boolean onStateChanged(androidx.databinding.ObservableField<java.lang.Integer> viewModelCountryRes,
      int fieldId) {
    switch (fieldId) {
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
   * Slot 3, the account field: marks 0x8 so the next pass pushes it into accountInput.
   */
  public final boolean onAccountChanged(androidx.databinding.ObservableField<java.lang.String> viewModelAccount,
      int fieldId) {
    switch (fieldId) {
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
    // These defaults stand whenever the model or a field is null. The text views then get null
    // text, bindSrc gets 0 and the click listener is cleared.
    long dirtyFlags = 0;
    android.view.View.OnClickListener viewModelOnMobileLoginClickAndroidXDatabindingViewDataBindingBinderInterface = null;
    java.lang.String viewModelPasswordGet = null;
    java.lang.String viewModelCountryCodeGet = null;
    java.lang.String viewModelAccountGet = null;
    java.lang.Integer viewModelCountryResGet = null;
    int viewModelCountryResGetViewGetContextGetResourcesGetDrawableForDensityViewModelCountryResGetViewGetContextGetThemeInflate = 0;
    androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCountryCode = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
    androidx.databinding.ObservableField<java.lang.Integer> viewModelCountryRes = null;

    // The snapshot and the clear happen together, so a field change arriving mid-pass sets a bit
    // for the following pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.syravel.chat.module.login.PwdLoginViewModel viewModel = this.viewModel;
    // 0x3f covers all six bits, so any pending flag enters the read phase. Each inner block then
    // reads only the field its mask names.
    if ((dirtyFlags & 0x3fL) != 0) {



      // Example: countryCode changes after binding, so the flags are 0x1. 0x1 & 0x31 is nonzero,
      // while 0x1 & 0x32, 0x34, 0x38 and 0x30 are all zero, so only countryCode is re-read and
      // only tipsText is written.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.countryCode
          viewModelCountryCode = viewModel.getCountryCode();
        }
        // Moves listener slot 0 onto the current field and drops the previous model's field. A
        // null field leaves the slot unregistered.
        updateRegistration(0, viewModelCountryCode);


        if (viewModelCountryCode != null) {
          // read viewModel.countryCode.get()
          viewModelCountryCodeGet = viewModelCountryCode.get();
        }
      }

      // The handler depends only on the model itself, so only bits 0x10 and 0x20 rebuild it. With
      // a null model the local stays null and the view loses its listener.
      if (((dirtyFlags & 0x30L) != 0) && (viewModel != null)) {
        // read viewModel::onMobileLogin
        ClickListener clickListenerValueViewModelCallbackCtorTypeIdxMobileLoginClickAndroidXDatabindingViewDataBindingBinderInterfaceViewModel = (clickListener == null) ? (clickListener = new ClickListener()) : clickListener;
        viewModelOnMobileLoginClickAndroidXDatabindingViewDataBindingBinderInterface = clickListenerValueViewModelCallbackCtorTypeIdxMobileLoginClickAndroidXDatabindingViewDataBindingBinderInterfaceViewModel.bindViewModel(viewModel);
      }

      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.password
          viewModelPassword = viewModel.getPassword();
        }
        // Registration follows the current model's password field; without this, edits made by the
        // model to a replaced field would stop reaching passwordInput.
        updateRegistration(1, viewModelPassword);


        if (viewModelPassword != null) {
          // read viewModel.password.get()
          viewModelPasswordGet = viewModelPassword.get();
        }
      }

      // A null model, field or Integer unboxes to 0 through safeUnbox, so bindSrc then receives
      // resource 0.
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.countryRes
          viewModelCountryRes = viewModel.getCountryRes();
        }
        updateRegistration(2, viewModelCountryRes);


        if (viewModelCountryRes != null) {
          // read viewModel.countryRes.get()
          viewModelCountryResGet = viewModelCountryRes.get();
        }


        // read viewModel.countryRes.get().intValue()
        viewModelCountryResGetViewGetContextGetResourcesGetDrawableForDensityViewModelCountryResGetViewGetContextGetThemeInflate = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCountryResGet);
      }

      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.account
          viewModelAccount = viewModel.getAccount();
        }
        // Slot 3 tracks account; it is also the field accountWatcher writes to, which is why
        // typing raises 0x8.
        updateRegistration(3, viewModelAccount);


        if (viewModelAccount != null) {
          // read viewModel.account.get()
          viewModelAccountGet = viewModelAccount.get();
        }
      }
    }
    // Write phase. Each view is set under the same mask used when its value was read, so a view
    // never receives a value that this pass skipped reading.
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, viewModelAccountGet);
    }
    // The watchers read this.viewModel at change time. Replacing the model therefore needs no new
    // watcher, and they are attached only after invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountWatcher);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordWatcher);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // Calls through the DataBindingComponent checked in the constructor, passing the unboxed
      // countryRes value.
      this.mBindingComponent.getCompanion().bindSrc(this.backImage, viewModelCountryResGetViewGetContextGetResourcesGetDrawableForDensityViewModelCountryResGetViewGetContextGetThemeInflate);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, viewModelCountryCodeGet);
    }
    if ((dirtyFlags & 0x30L) != 0) {

      // The handler goes on submitText, which is the view passed to the base class as tvPhoneCode.
      this.submitText.setOnClickListener(viewModelOnMobileLoginClickAndroidXDatabindingViewDataBindingBinderInterface);
    }
  }
  // Listener Stub Implementations
  public static class ClickListener implements android.view.View.OnClickListener{
    /**
     * The model whose login(View) runs on click. Within this binding it is set only with a
     * non-null model before the listener is attached.
     */
    public com.syravel.chat.module.login.PwdLoginViewModel value;
    @Override
    public void onClick(android.view.View arg0) {
      // The clicked view is passed straight through to the model's login method.
      this.value.login((android.view.View)arg0);
    }
    /**
     * Returns this so it can go straight into setOnClickListener. For a null model it returns null
     * instead, so the view ends up with no listener.
     */
    public ClickListener bindViewModel(com.syravel.chat.module.login.PwdLoginViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
}
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.countryCode
      flag 1 (0x2L): viewModel.password
      flag 2 (0x4L): viewModel.countryRes
      flag 3 (0x8L): viewModel.account
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
