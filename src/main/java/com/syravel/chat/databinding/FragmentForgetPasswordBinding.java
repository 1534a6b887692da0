/*
 * Declares the view handles and the view-model slot for the forgot-password screen. A concrete
 * subclass supplies setViewModel and passes in the views that it finds by scanning the layout. The
 * constructor hands the observed-field count to ViewDataBinding and keeps tvTips, btnGetCode and
 * btnSubmit as final fields for callers.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.module.login.ForgetPasswordViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass assigns it in setViewModel; getViewModel returns it as is.
   */
  @Bindable public ForgetPasswordViewModel mViewModel;

  public FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RFrameLayout rflPassword, RLinearLayout rllAccount, RLinearLayout rllCode,
      RLinearLayout rllGetCode, TextView tvTips, RTextView btnGetCode, QMUITopBar topBar,
      TextView tvCodeTips, RTextView btnSubmit, TextView tvMobileTips, TextView tvPwsTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
    this.btnGetCode = btnGetCode;
    this.btnSubmit = btnSubmit;
  }

  /**
   * Implementations store the model, mark the binding dirty and schedule a rebind, so the views
   * read the new model's fields.
   */
  public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

  @Nullable
  public ForgetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RTextView btnGetCode;

  @NonNull
  public final RTextView btnSubmit;
}
