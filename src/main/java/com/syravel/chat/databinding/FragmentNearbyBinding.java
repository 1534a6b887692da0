/*
 * Exposes four views of a layout: an ImageView, a LinearLayout, a MagicIndicator tab strip and a
 * ViewPager2. The constructor receives seven views, with parameters in alphabetical order, but
 * keeps fields only for these four. The emptyImage, emptyText and tvTitle arguments are not
 * stored.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentNearbyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 contentPager;

  public FragmentNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, TextView emptyText, ImageView ivFilter, LinearLayout layoutNoData,
      MagicIndicator magicTab, TextView tvTitle, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Field names differ from the parameter names, for example ivFilter becomes filterImage, so a
    // search by layout id will not find the field.
    this.filterImage = ivFilter;
    this.noDataLayout = layoutNoData;
    this.magicIndicator = magicTab;
    this.contentPager = vpContent;
  }
}
