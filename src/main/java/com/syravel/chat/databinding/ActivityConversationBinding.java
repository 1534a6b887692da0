/*
 * Abstract binding for the conversation screen; its constructor receives nine views but keeps only
 * imageView as a field, passing the component, root and observable-slot count to ViewDataBinding.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RImageView;
import io.common.widget.roundview.RTextView;

public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * The other eight arguments, from the root layout through the text-count view, are accepted but
   * not stored.
   */
  public ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout frameLayoutCall, ImageView imageView,
      ImageView ivGift, RImageView riImage, ImageView ivMore, ImageView ivVideoCall,
      RTextView titleView, TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
