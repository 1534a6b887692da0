/*
 * Abstract base for the image picker layout binding; it adds no view fields and passes its three
 * arguments straight to ViewDataBinding.
 */
package io.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentImagePickerBinding extends ViewDataBinding {
  public FragmentImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount 
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
