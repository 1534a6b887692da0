/*
 * Binding base for the image-picker layout; it adds no views or variables to ViewDataBinding.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentImagePickerBinding extends ViewDataBinding {

  public FragmentImagePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
