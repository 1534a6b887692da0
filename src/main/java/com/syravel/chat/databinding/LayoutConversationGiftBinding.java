/*
 * Holds the banner pager and the left and right buttons of a conversation gift layout for the code
 * that uses them; this binding has no bindable variable.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

import io.common.widget.roundview.RTextView;

public abstract class LayoutConversationGiftBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final RTextView buttonLeft;

  @NonNull
  public final RTextView buttonRight;

  /**
   * The barrier argument is accepted but not stored, so only the pager and the two buttons can be
   * reached through this binding.
   */
  public LayoutConversationGiftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BannerViewPager bannerPager,
      Barrier barrier, RTextView buttonLeft,
      RTextView buttonRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
  }
}
