/*
 * Declares the seat binding's contract. It keeps the wave animation, sound icon, avatar and name
 * views that the subclass resolves from the inflated layout. It holds a bindable seat model and a
 * sound flag. Its abstract setters must store each value and schedule a rebind.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syravel.chat.model.ui.live.SeatUIModel;
import com.syravel.chat.ui.presenter.LiveSeatPresenter;

import io.common.widget.shape.view.ShapedImageView;

public abstract class ItemLiveSeatBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView waveAnimation;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final ShapedImageView avatar;

  @NonNull
  public final TextView nameText;

  @Bindable
  public SeatUIModel mSeat;

  /**
   * Boxed, so it can be null. The concrete binding unboxes it with safeUnbox, which turns null
   * into false.
   */
  @Bindable
  public Boolean mSoundOn;

  /**
   * The subclass picks which mapped slot each view comes from. This constructor only stores the
   * references it is handed.
   */
  public ItemLiveSeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView waveAnimation, ImageView soundIcon, ShapedImageView avatar,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waveAnimation = waveAnimation;
    this.soundIcon = soundIcon;
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /**
   * Implementations also register the seat for observation, so changes inside the model can
   * refresh the views.
   */
  public abstract void setSeat(@Nullable SeatUIModel seat);

  public abstract void setSoundOn(@Nullable Boolean soundOn);

  public abstract void setPresenter(@Nullable LiveSeatPresenter presenter);
}
