/*
 * Holds typed references to the settings screen's rows, four switches, top bar and text views,
 * plus the bindable SettingViewModel. The constructor receives every row the layout resolves but
 * stores only some of them. The subclass passes views by position and implements setViewModel,
 * which starts observing the model so the switches follow its values.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.viewmodel.SettingViewModel;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RTextView;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAboutUs;

  @NonNull
  public final FrameLayout flAccount;

  @NonNull
  public final FrameLayout flCache;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final FrameLayout flVersion;

  /**
   * The four switches are the only views whose state the subclass drives from the view model; the
   * rows and text views carry no bound values.
   */
  @NonNull
  public final SwitchButton switchPush;

  @NonNull
  public final SwitchButton switchSound;

  @NonNull
  public final SwitchButton switchLocation;

  @NonNull
  public final SwitchButton switchNotDisturb;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final RTextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  public SettingViewModel viewModel;

  /**
   * Parameters are matched by position to the subclass's casts, so reordering them without
   * changing the subclass would assign the wrong views.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAboutUs, FrameLayout flAccount, FrameLayout flAsFriend, FrameLayout flCache,
      FrameLayout flFeedback, FrameLayout flMyLocation, FrameLayout flNearby,
      FrameLayout flNotDisturb, FrameLayout flVersion, SwitchButton switchPush,
      SwitchButton switchSound, SwitchButton switchLocation, SwitchButton switchNotDisturb,
      QMUITopBar topBar, TextView tvCache, RTextView tvLogout, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAboutUs = flAboutUs;
    this.flAccount = flAccount;
    this.flCache = flCache;
    this.flFeedback = flFeedback;
    this.flVersion = flVersion;
    this.switchPush = switchPush;
    this.switchSound = switchSound;
    this.switchLocation = switchLocation;
    this.switchNotDisturb = switchNotDisturb;
    this.topBar = topBar;
    this.tvCache = tvCache;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);
}
