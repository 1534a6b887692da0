/*
 * Abstract base for the paging layout binding that exposes its four views as final fields: the
 * ConstraintLayout container, the RecyclerView, the SwipeRefreshLayout and the StateView.
 * Subclasses pass these in already cast from the array built by mapBindings, and the constructor
 * only stores them.
 */
package io.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.common.widget.state.StateView;

public abstract class FragmentPagingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StateView stateView;

  public FragmentPagingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      StateView stateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }
}
