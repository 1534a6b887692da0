/*
 * Exposes the confirm button and content text of a dialog as final fields set by the
 * implementation's constructor. The layout declares no bindable variables.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class DialogFreeTrialBinding extends ViewDataBinding {
  @NonNull
  public final RTextView confirmButton;

  @NonNull
  public final TextView contentText;

  public DialogFreeTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView confirmButton, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contentText = contentText;
  }
}
