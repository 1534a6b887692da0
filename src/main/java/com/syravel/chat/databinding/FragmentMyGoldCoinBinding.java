/*
 * Holds two views of the gold-coin layout for callers: a RecyclerView and a TextView. The
 * constructor also takes a LinearLayout argument but keeps no field for it.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMyGoldCoinBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView coinText;

  public FragmentMyGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clHead, RecyclerView rvList, TextView tvCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = rvList;
    this.coinText = tvCoin;
  }
}
