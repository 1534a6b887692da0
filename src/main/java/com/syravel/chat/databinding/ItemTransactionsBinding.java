/*
 * Declares the root layout, the time and type views and the bindable TransactionsUIModel of one
 * transaction row. It also offers static inflate calls that build the row from
 * R.layout.item_transactions. The implementing class adds the money view and supplies
 * setTransactions, which fills all three texts from the model.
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
import com.syravel.chat.model.ui.mine.TransactionsUIModel;

public abstract class ItemTransactionsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView typeText;

  @Bindable
  public TransactionsUIModel mTransactions;

  /**
   * The implementing class passes bindings slot 0 as rootLayout, slot 2 as timeText and slot 1 as
   * typeText, so the argument order does not follow the slot order.
   */
  public ItemTransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      AppCompatTextView timeText,
      AppCompatTextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  public abstract void setTransactions(@Nullable TransactionsUIModel transactions);

  @NonNull
  public static ItemTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_transactions and returns the binding attached to it, cast to
    // this type.
    return (ItemTransactionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_transactions,
        root, attachToRoot, component);
  }
}
