/*
 * Base binding for a layout with no variables or stored views; the constructor only forwards its
 * arguments to ViewDataBinding.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoPlaylistBinding extends ViewDataBinding {
  public FragmentVideoPlaylistBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
