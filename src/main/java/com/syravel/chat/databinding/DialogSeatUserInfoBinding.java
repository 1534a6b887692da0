/*
 * Holds typed references to the views of a seat user-info dialog, such as a follow checkbox, an
 * avatar, gender and id texts, an address and a name. It also holds the bindable
 * LiveUserInfoUIModel these views display. The subclass observes that model and writes its values
 * into the views.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.ui.live.LiveUserInfoUIModel;

import io.common.widget.roundview.RCheckBox;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedImageView;

public abstract class DialogSeatUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RCheckBox followCheck;

  @NonNull
  public final ShapedImageView avatar;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final RTextView genderText;

  @NonNull
  public final RTextView userIdText;

  @NonNull
  public final TextView addressText;

  @Bindable
  public LiveUserInfoUIModel mUserInfo;

  @NonNull
  public final TextView nameText;

  /**
   * Receives twelve views but keeps seven of them as fields.
   */
  public DialogSeatUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCheckBox followCheck, ShapedImageView avatar, ImageView genderIcon, ImageView more,
      RTextView genderText, RTextView userIdText, TextView addressText, RTextView textMuteSound,
      RTextView tvGift, RTextView tvLowerMic, RTextView tvMessage, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followCheck = followCheck;
    this.avatar = avatar;
    this.genderIcon = genderIcon;
    this.genderText = genderText;
    this.userIdText = userIdText;
    this.addressText = addressText;
    this.nameText = nameText;
  }

  /**
   * Implemented by the subclass, which starts observing the given model, marks every view dirty
   * and queues a rebind; null is accepted.
   */
  public abstract void setUserInfo(@Nullable LiveUserInfoUIModel UserInfo);
}
