/*
 * Holds typed references to five views of an inflated layout (an EditText, two RTextViews, a
 * QMUITopBar and a TextView), which a subclass sets once through the constructor.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class ActivityVerificationPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final RTextView rtvCode;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final RTextView tvLogin;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed-object slots.
   */
  public ActivityVerificationPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCode, RLinearLayout rllGetCode, RTextView rtvCode,
      QMUITopBar topBar, TextView tvAccount, TextView tvCodeTips, RTextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.rtvCode = rtvCode;
    this.topBar = topBar;
    this.tvAccount = tvAccount;
    this.tvLogin = tvLogin;
  }
}
