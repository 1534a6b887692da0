/*
 * Abstract base of the binding for the about-us screen. It only holds the views the layout
 * declares, and a concrete subclass finds those views and passes them in.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Binding of activity_about_us: the top bar, the four link rows and the version text. The layout
 * has no variables.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSafety;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvVersion;

  /**
   * Hands the binding component, the root and the local field count to ViewDataBinding, then keeps
   * each view in its final field.
   */
  public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBar topBar, TextView tvCommunity, TextView tvPrivacy, TextView tvSafety,
      TextView tvTerms, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.tvCommunity = tvCommunity;
    this.tvPrivacy = tvPrivacy;
    this.tvSafety = tvSafety;
    this.tvTerms = tvTerms;
    this.tvVersion = tvVersion;
  }
}
