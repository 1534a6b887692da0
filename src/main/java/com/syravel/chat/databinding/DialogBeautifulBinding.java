/*
 * Holds the single RConstraintLayout root of a dialog, which the implementation's constructor
 * passes in. The layout declares no bindable variables.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RConstraintLayout;

public abstract class DialogBeautifulBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout root;

  public DialogBeautifulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
