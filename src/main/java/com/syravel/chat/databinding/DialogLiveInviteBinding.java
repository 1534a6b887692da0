/*
 * Holds typed, non-null references to four views of a live-invite dialog layout for data binding:
 * a ViewPager, an RLinearLayout, a SlidingTabLayout and a plain View. A subclass constructor hands
 * the views in, and they never change after that.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class DialogLiveInviteBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager invitePager;

  @NonNull
  public final RLinearLayout contentLayout;

  @NonNull
  public final SlidingTabLayout slidingTab;

  @NonNull
  public final View vLine;

  /**
   * Takes the views in the order the subclass casts them; textTitle is accepted but kept in no
   * field.
   */
  public DialogLiveInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager invitePager, RLinearLayout contentLayout, SlidingTabLayout slidingTab,
      RTextView textTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitePager = invitePager;
    this.contentLayout = contentLayout;
    this.slidingTab = slidingTab;
    this.vLine = vLine;
  }
}
