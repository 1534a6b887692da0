/*
 * Declares the views and the bindable TaskCenterUIModel of one task-center row, and offers static
 * inflate calls that build the row from R.layout.item_task_center. The constructor stores the
 * icon, action button, point and title views it is given. setTaskCenter is left to the
 * implementing class, which fills the views from the model.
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
import com.syravel.chat.model.ui.task.TaskCenterUIModel;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemTaskCenterBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView icon;

  @NonNull
  public final RTextView actionButton;

  @NonNull
  public final TextView pointText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public TaskCenterUIModel mTaskCenter;

  /**
   * The implementing class passes these views already cast from its bindings array, in the order
   * icon, button, point text, title text.
   */
  public ItemTaskCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedImageView icon, RTextView actionButton, TextView pointText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionButton = actionButton;
    this.pointText = pointText;
    this.titleText = titleText;
  }

  public abstract void setTaskCenter(@Nullable TaskCenterUIModel taskCenter);

  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_task_center and returns the binding attached to it, cast to
    // this type.
    return (ItemTaskCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_task_center,
        root, attachToRoot, component);
  }
}
