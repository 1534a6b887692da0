/*
 * Binding base for the login screen. It keeps five of the views it is given as final fields and
 * holds the LoginViewModel that a subclass sets through setViewModel.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.module.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  public FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivFacebook, ImageView ivGoogle, ImageView ivSayhi,
      TextView tvAppNameView, TextView tvAppName, TextView tvLogin, ImageView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
  }

  /**
   * Implementations store the model and schedule a rebind, so tvLogin gets text built from that
   * model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable public LoginViewModel mViewModel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvLogin;
}
