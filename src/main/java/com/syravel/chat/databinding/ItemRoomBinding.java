/*
 * Abstract binding for the live room item layout. It holds the bindable LiveUIModel and the cover
 * image and room name views passed in by the generated subclass. The inflate methods build
 * R.layout.item_room through ViewDataBinding.inflateInternal.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.LiveUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemRoomBinding extends ViewDataBinding {

  @Bindable
  public LiveUIModel mRoom;

  @NonNull
  public final ShapedImageView cover;
  @NonNull
  public final TextView nameText;

  public ItemRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedImageView cover, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);

    this.cover = cover;
    this.nameText = nameText;
  }

  //<editor-fold desc="Property">
  public abstract void setRoom(@Nullable LiveUIModel room);
  //</editor-fold>

  //<editor-fold desc="Inflate">
  @NonNull
  public static ItemRoomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to item_room; inflateInternal returns the binding created
    // for that layout.
    return ViewDataBinding.<ItemRoomBinding>inflateInternal(inflater, R.layout.item_room, root,
        attachToRoot, component);
  }
  //</editor-fold>
}
