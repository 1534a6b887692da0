/*
 * Declares the icon and label views of a call status item and its two bindable inputs. A
 * MessageCallStatus.Status drives the icon and colours, and an Integer call state drives the
 * margins. Both setters are left abstract.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.common.rong.provider.MessageCallStatus;

public abstract class ItemCallStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @Bindable
  public MessageCallStatus.Status callStatus;

  @Bindable
  public Integer callState;

  public ItemCallStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setCallStatus(@Nullable MessageCallStatus.Status callStatus);

  public abstract void setCallState(@Nullable Integer callState);
}
