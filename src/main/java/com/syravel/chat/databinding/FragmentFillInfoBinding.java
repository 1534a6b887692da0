/*
 * Declares the base binding for a form with a nickname field, a birthday text and a gender choice.
 * It keeps seven views as fields, several of them under names that differ from their constructor
 * parameters.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RTextView;

public abstract class FragmentFillInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final View femaleView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final View maleView;

  @NonNull
  public final RTextView nextButton;

  @NonNull
  public final EditText nickNameInput;

  /**
   * Stores female, line, male, next and nickName as femaleView, lineView, maleView, nextButton and
   * nickNameInput, so callers use the field names rather than the layout ids. The four tip views
   * are not kept.
   */
  public FragmentFillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView birthdayText, View female, ImageView genderIcon, View line, View male,
      RTextView next, EditText nickName, RTextView tvBirthdayTips, RTextView tvGenderTips,
      TextView tvGenderTips2, RTextView tvNameTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayText = birthdayText;
    this.femaleView = female;
    this.genderIcon = genderIcon;
    this.lineView = line;
    this.maleView = male;
    this.nextButton = next;
    this.nickNameInput = nickName;
  }
}
