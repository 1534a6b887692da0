/*
 * Declares the views of a video play item as final fields, together with a bindable VideoItem slot
 * that implementations fill through setVideoItem. The constructor receives views that are already
 * looked up and cast, and keeps them for direct access by callers and by the implementation's
 * binding pass.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.bean.VideoItem;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;
import io.common.widget.shape.view.ShapedLinearLayout;

public abstract class AdapterVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView stateBar;

  @NonNull
  public final ImageView closeHolder;

  @NonNull
  public final ShapedImageView avatar;

  @NonNull
  public final ShapedLinearLayout userInfoLayout;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final RTextView statusText;

  @NonNull
  public final ImageView countryFlag;

  @NonNull
  public final ImageView closeButton;

  /**
   * Holds the last item passed to setVideoItem. Implementations read it during their binding pass,
   * and it may be null.
   */
  @Bindable
  public VideoItem mVideoItem;

  /**
   * Parameters are positional, and several of them share the type ImageView. If two arguments are
   * swapped the code still compiles, but the fields then point at the wrong views.
   */
  public AdapterVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space closeHolder1, FrameLayout container, ImageView stateBar, ImageView closeHolder,
      ShapedImageView avatar, ShapedLinearLayout userInfoLayout, ImageView genderIcon,
      StateBarView root, RTextView statusText, ImageView countryFlag, ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.stateBar = stateBar;
    this.closeHolder = closeHolder;
    this.avatar = avatar;
    this.userInfoLayout = userInfoLayout;
    this.genderIcon = genderIcon;
    this.statusText = statusText;
    this.countryFlag = countryFlag;
    this.closeButton = closeButton;
  }

  /**
   * Implementations store the item, mark it dirty and schedule a rebind. A null item is accepted
   * and leads to null texts and images on the next pass.
   */
  public abstract void setVideoItem(@Nullable VideoItem videoItem);
}
