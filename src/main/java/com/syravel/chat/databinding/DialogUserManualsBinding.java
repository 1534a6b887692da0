/*
 * Declares the base binding for a user-manual dialog. It holds the accept button and the protocol
 * text as fields and has no bindable variables.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class DialogUserManualsBinding extends ViewDataBinding {
  @NonNull
  public final RTextView acceptButton;

  @NonNull
  public final TextView protocolContent;

  /**
   * Takes every mapped view in the layout but keeps only acceptButton and protocolContent. The
   * barrier, guideline, images and tip texts stay reachable only through the view tree.
   */
  public DialogUserManualsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RTextView acceptButton, Barrier barrier, Guideline guideStart, ImageView image01,
      ImageView image02, ImageView image03, TextView protocolContent, TextView tip01, TextView tip02,
      TextView tip03) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.protocolContent = protocolContent;
  }
}
