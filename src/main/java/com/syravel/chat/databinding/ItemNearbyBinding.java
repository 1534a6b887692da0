/*
 * Declares the binding for a nearby-user card. It keeps references to the card's image, button,
 * text and container views, plus a bindable NearbyDataUIModel and a checked flag. Subclasses
 * implement the two setters. The static inflate helpers build the binding from the item_nearby
 * layout, either with the default binding component or with one the caller supplies.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.discover.NearbyDataUIModel;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemNearbyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ShapedImageView avatar;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RTextView followButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RTextView tagButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView signText;

  @Bindable
  public NearbyDataUIModel mNearby;

  /**
   * Boxed, so it stays null until setChecked is called.
   */
  @Bindable
  public Boolean mChecked;

  /**
   * The subclass supplies the views by position, so any change to this parameter order must be
   * matched there.
   */
  public ItemNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ShapedImageView avatar, ImageView vipIcon, RTextView followButton,
      TextView distanceText, FrameLayout container, RTextView tagButton, TextView nameText,
      TextView signText, ImageView viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.avatar = avatar;
    this.vipIcon = vipIcon;
    this.followButton = followButton;
    this.distanceText = distanceText;
    this.container = container;
    this.tagButton = tagButton;
    this.nameText = nameText;
    this.signText = signText;
  }

  public abstract void setNearby(@Nullable NearbyDataUIModel nearby);

  public abstract void setChecked(@Nullable Boolean checked);

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_nearby and returns it typed as this binding. When attachToRoot is true the
    // card is added to root.
    return ViewDataBinding.<ItemNearbyBinding>inflateInternal(inflater, R.layout.item_nearby, root, attachToRoot, component);
  }
}
