/*
 * Declares the base binding for a sign-in dialog. It keeps the day list, the submit button and the
 * day-count text as fields, and leaves setSignedIn to a subclass that applies the value to the
 * views.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.common.widget.roundview.RTextView;

public abstract class DialogSignInBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RTextView submitButton;

  @NonNull
  public final TextView signInDays;

  /**
   * Null until it is set. The subclass's executeBindings treats null as not signed in.
   */
  @Bindable
  public Boolean signedIn;

  /**
   * Receives every mapped view but keeps only list, submitButton and signInDays. The header image
   * and the two tip texts stay reachable only through the view tree.
   */
  public DialogSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, RecyclerView list, RTextView submitButton, TextView signInDays,
      TextView tvTips01, TextView tvTips02) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.submitButton = submitButton;
    this.signInDays = signInDays;
  }

  public abstract void setSignedIn(@Nullable Boolean signedIn);
}
