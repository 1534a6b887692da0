/*
 * Holds the single tag view and the bindable TagUIModel of a tag item. The implementing class sets
 * the model and writes its tag string into tagView.
 */
package com.syravel.chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.model.ui.live.TagUIModel;

import io.common.widget.roundview.RTextView;

public abstract class ItemTagBinding extends ViewDataBinding {
  @NonNull
  public final RTextView tagView;

  @Bindable
  public TagUIModel mTagModel;

  public ItemTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagView = tagView;
  }
}
