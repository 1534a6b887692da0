/*
 * Holds the register screen's views and a bindable RegisterViewModel; a subclass implements
 * setViewModel and pushes the model's fields into the views.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.module.login.RegisterViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final RLinearLayout codeLayout;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final RTextView getCodeButton;

  @NonNull
  public final RTextView registerButton;

  /**
   * Written by the subclass's setViewModel and read on each binding pass.
   */
  @Bindable
  public RegisterViewModel viewModel;

  /**
   * Of the eleven views received, only rllCode, tipView, getCodeButton and registerButton are
   * stored, with rllCode kept as codeLayout; the other seven are not kept.
   */
  public FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RFrameLayout rflPassword, RLinearLayout rllAccount, RLinearLayout rllCode,
      RLinearLayout rllGetCode, TextView tipView, RTextView getCodeButton, QMUITopBar topBar,
      TextView tvCodeTips, RTextView registerButton, TextView tvMobileTips, TextView tvPwsTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeLayout = rllCode;
    this.tipView = tipView;
    this.getCodeButton = getCodeButton;
    this.registerButton = registerButton;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
