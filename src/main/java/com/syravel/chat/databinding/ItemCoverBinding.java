/*
 * Declares the cover item layout's image view and its bindable CoverUIModel, and inflates
 * R.layout.item_cover into a binding of this type.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.live.CoverUIModel;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemCoverBinding extends ViewDataBinding {
  @NonNull
  public final ShapedImageView coverView;

  @Bindable
  public CoverUIModel cover;

  public ItemCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapedImageView coverView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
  }

  public abstract void setCover(@Nullable CoverUIModel cover);

  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_cover under root, attaching it only when attachToRoot
    // is true, and returns the binding for that layout as ItemCoverBinding.
    return ViewDataBinding.<ItemCoverBinding>inflateInternal(inflater, R.layout.item_cover, root, attachToRoot, component);
  }
}
