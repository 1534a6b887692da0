/*
 * Declares the fields of a password-login layout: a bindable PwdLoginViewModel and four views that
 * callers reach. The constructor takes twelve views but keeps only the two EditTexts and two
 * TextViews. tipsText receives the view passed as tvMobile, and submitText receives the one passed
 * as tvPhoneCode. Subclasses implement setViewModel, which is how the view model reaches the
 * bindings.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.module.login.PwdLoginViewModel;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class FragmentPwdLoginBinding extends ViewDataBinding {
  /**
   * Read by the subclass during each binding pass and by its text watchers whenever text changes.
   * It is assigned only through setViewModel.
   */
  @Bindable
  public PwdLoginViewModel viewModel;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView submitText;

  public FragmentPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccount, EditText etPassword, ImageView ivBack, RFrameLayout rflPassword,
      RLinearLayout rllAccount, RLinearLayout rllCode, TextView tvMobile, TextView tvPhoneCode,
      RTextView tvLogin, TextView tvMobileTips, TextView tvPwsTips, TextView tvSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInput = etAccount;
    this.passwordInput = etPassword;
    // The field names do not follow the parameter names. Match views by the arguments passed in,
    // not by the field names.
    this.tipsText = tvMobile;
    this.submitText = tvPhoneCode;
  }

  /**
   * Implementations must store the model and mark it dirty so the next pass re-reads every field.
   */
  public abstract void setViewModel(@Nullable PwdLoginViewModel viewModel);
}
