/*
 * Declares the price text, count text and image of one gift cell, plus a bindable Gift.
 * Implementations store the gift through setGift and fill the three views from it on their next
 * binding pass.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.bean.Gift;

import io.common.widget.roundview.RTextView;

public abstract class DialogGiftAdapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceText;

  @NonNull
  public final RTextView countText;

  @NonNull
  public final ImageView giftImage;

  /**
   * Holds the last gift passed to setGift. It is null until a gift is set.
   */
  @Bindable
  public Gift mGift;

  public DialogGiftAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, RTextView countText, ImageView giftImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.countText = countText;
    this.giftImage = giftImage;
  }

  /**
   * A null gift is accepted. The implementation then binds zero values and a null image path.
   */
  public abstract void setGift(@Nullable Gift gift);
}
