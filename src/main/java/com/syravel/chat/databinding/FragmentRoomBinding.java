/*
 * Holds the room screen's views and a bindable MyTaskCenterViewModel; a subclass implements
 * setViewModel and drives loadingIcon from the model.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syravel.chat.module.task.MyTaskCenterViewModel;

import io.common.widget.roundview.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final MagicIndicator magicTab;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final RTextView createRoomButton;

  @NonNull
  public final ViewPager2 contentPager;

  /**
   * Written by the subclass's setViewModel and read on each binding pass.
   */
  @Bindable
  public MyTaskCenterViewModel viewModel;

  /**
   * Of the ten views received, emptyImage, flHead and tvHead are not stored; layoutNoData,
   * rtvCreateRoom and vpContent are kept as noDataLayout, createRoomButton and contentPager.
   */
  public FragmentRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, TextView emptyText, FrameLayout flHead, ImageView loadingIcon,
      LinearLayout layoutNoData, MagicIndicator magicTab, TextView retryButton,
      RTextView rtvCreateRoom, TextView tvHead, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.loadingIcon = loadingIcon;
    this.noDataLayout = layoutNoData;
    this.magicTab = magicTab;
    this.retryButton = retryButton;
    this.createRoomButton = rtvCreateRoom;
    this.contentPager = vpContent;
  }

  public abstract void setViewModel(@Nullable MyTaskCenterViewModel viewModel);
}
