/*
 * Abstract binding for the point-record item layout. It holds the two bindable variables, the
 * record model and a background colour, plus the root and the time and type text views handed in
 * by the generated subclass. The static inflate methods inflate R.layout.item_record through
 * ViewDataBinding.inflateInternal. The three-argument form uses DataBindingUtil's default
 * component.
 */
package com.syravel.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syravel.chat.R;
import com.syravel.chat.model.ui.point.RecordUIModel;

public abstract class ItemRecordBinding extends ViewDataBinding {

  @Bindable
  public RecordUIModel mRecord;

  @Bindable
  public Integer mBackgroundColor;

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatTextView timeText;
  @NonNull
  public final AppCompatTextView typeText;

  public ItemRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView timeText, AppCompatTextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);

    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  //<editor-fold desc="Property">
  public abstract void setBackgroundColor(@Nullable Integer backgroundColor);

  public abstract void setRecord(@Nullable RecordUIModel record);
  //</editor-fold>

  //<editor-fold desc="Inflate">
  @NonNull
  public static ItemRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemRecordBinding>inflateInternal(inflater, R.layout.item_record, root,
        attachToRoot, component);
  }
  //</editor-fold>
}
