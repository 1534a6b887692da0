/*
 * Holds a call-log row's avatar, status icon, name and time views and its bindable call-log model.
 * The inflate helpers build the item_call_log layout and return the binding typed as this class.
 * setCallLog is left to a subclass, which must turn the model into view updates.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.call.CallLogUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemCallLogBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView avatarImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @Bindable
  public CallLogUIModel mCallLog;

  public ItemCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedImageView avatarImage, ImageView statusIcon, TextView nameText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  /**
   * Returns the last model passed to setCallLog, or null if none has been set.
   */
  @Nullable
  public CallLogUIModel getCallLog() {
    return mCallLog;
  }

  public abstract void setCallLog(@Nullable CallLogUIModel callLog);

  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_call_log with root as the parent, attaches it only when
    // attachToRoot is true, and returns the binding as this type.
    return ViewDataBinding.<ItemCallLogBinding>inflateInternal(inflater, R.layout.item_call_log, root, attachToRoot, component);
  }
}
