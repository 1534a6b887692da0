/*
 * Declares the bindable SignInUIModel of one sign-in item. It also offers static inflate calls
 * that build the item from R.layout.item_sign_in. The implementing class supplies setModel and
 * maps the model onto the views.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.task.SignInUIModel;

public abstract class ItemSignInBinding extends ViewDataBinding {
  /**
   * The implementing class reads this when it binds, and its setModel assigns it.
   */
  @Bindable
  public SignInUIModel mModel;

  // The corner mark view is passed in but not kept as a field.
  public ItemSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cornerMark) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SignInUIModel model);

  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_sign_in and returns the binding attached to it, cast to this
    // type.
    return (ItemSignInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sign_in, root,
        attachToRoot, component);
  }
}
