/*
 * Declares a row binding made of an icon and a title text. It holds a model and a presenter that
 * the subclass stores through the abstract setters. The getters return whatever was last stored,
 * which is null before any setter call.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.ui.mine.MineUIModel;
import com.syravel.chat.ui.presenter.MinePresenter;

public abstract class ItemMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @Bindable
  public MineUIModel mMineModel;

  @Bindable
  public MinePresenter mPresenter;

  /**
   * The subclass passes its observable-field count and the two views it mapped.
   */
  public ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
  }

  public abstract void setMineModel(@Nullable MineUIModel mineModel);

  @Nullable
  public MineUIModel getMineModel() {
    return mMineModel;
  }

  public abstract void setPresenter(@Nullable MinePresenter presenter);

  @Nullable
  public MinePresenter getPresenter() {
    return mPresenter;
  }
}
