/*
 * Abstract binding for the new-password screen; its constructor takes a password field, code row,
 * top bar, tip text and login button but forwards only the component, root and observable-slot
 * count to ViewDataBinding, keeping no view fields.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class ActivityChangeNewPasswordBinding extends ViewDataBinding {
  public ActivityChangeNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editPassword, RLinearLayout rllGetCode,
      QMUITopBar topBar, TextView tvCodeTips, RTextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
