/*
 * Holds non-null typed references to the six views of a quick-charge dialog layout, which a
 * data-binding subclass fills in: an ImageView, a TextView, two RTextViews, a CircleProgressView
 * and a ShapedTextView.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.ui.view.progressbar.CircleProgressView;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedTextView;

public abstract class DialogQuickChargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RTextView numberText;

  @NonNull
  public final RTextView priceText;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final ShapedTextView chargeButton;

  /**
   * Assigns each view once; because the fields are final, a rebind never swaps these views.
   */
  public DialogQuickChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView contentText, RTextView numberText, RTextView priceText,
      CircleProgressView progressView, ShapedTextView chargeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentText = contentText;
    this.numberText = numberText;
    this.priceText = priceText;
    this.progressView = progressView;
    this.chargeButton = chargeButton;
  }
}
