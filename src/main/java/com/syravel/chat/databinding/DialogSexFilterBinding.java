/*
 * Holds typed references to the views of a sex-filter dialog layout: three option rows, each a
 * ConstraintLayout with an RTextView, and a confirm RTextView. It also holds a bindable sex
 * string, which getSex returns as last stored.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class DialogSexFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final ConstraintLayout maleLayout;

  @NonNull
  public final ConstraintLayout femaleLayout;

  @NonNull
  public final RTextView allText;

  @NonNull
  public final RTextView maleText;

  @NonNull
  public final RTextView femaleText;

  @NonNull
  public final RTextView confirmText;

  @Bindable
  public String mSex;

  /**
   * Receives twelve views but keeps seven as fields: the three layouts and the four texts.
   */
  public DialogSexFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allLayout, ConstraintLayout maleLayout, ConstraintLayout femaleLayout,
      ImageView allIcon, ImageView maleIcon, ImageView femaleIcon, ImageView selectIcon,
      RTextView allText, RTextView maleText, RTextView femaleText, RTextView confirmText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLayout = allLayout;
    this.maleLayout = maleLayout;
    this.femaleLayout = femaleLayout;
    this.allText = allText;
    this.maleText = maleText;
    this.femaleText = femaleText;
    this.confirmText = confirmText;
  }

  @Nullable
  public String getSex() {
    // Returns the stored value directly; it is null until something sets it.
    return mSex;
  }

  /**
   * Left to a subclass; null is accepted.
   */
  public abstract void setSex(@Nullable String sex);
}
