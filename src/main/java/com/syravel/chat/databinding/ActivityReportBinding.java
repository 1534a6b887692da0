/*
 * Holds typed references to the report screen's description field, its two lists and its next
 * button, plus a bindable adapter for the label list. The constructor accepts every view the
 * layout resolves but keeps only those four as fields. The subclass supplies the views and
 * implements setLabelAdapter, which schedules the adapter onto labelRecyclerView.
 */
package com.syravel.chat.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syravel.chat.ui.adapter.ReportLabelAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.common.widget.roundview.RFrameLayout;
import io.common.widget.roundview.RLinearLayout;
import io.common.widget.roundview.RTextView;

public abstract class ActivityReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDescription;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final RecyclerView labelRecyclerView;

  @NonNull
  public final RTextView tvNext;

  @Bindable
  public ReportLabelAdapter labelAdapter;

  /**
   * Views are passed by position only, so this parameter order must match the subclass's casts of
   * the bindings array.
   */
  public ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDescription, RFrameLayout rflLabels, RLinearLayout rllDes,
      RecyclerView imageRecyclerView, RecyclerView labelRecyclerView, QMUITopBar topBar,
      TextView tvLength, RTextView tvNext, TextView tvReason, TextView tvReportDescription,
      TextView tvScreenshot, TextView tvScreenshotTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDescription = etDescription;
    this.imageRecyclerView = imageRecyclerView;
    this.labelRecyclerView = labelRecyclerView;
    this.tvNext = tvNext;
  }

  public abstract void setLabelAdapter(@Nullable ReportLabelAdapter labelAdapter);
}
