/*
 * Abstract base for the refresh view layout binding. Its constructor takes the RecyclerView,
 * SwipeRefreshLayout, StateView and TitleView but hands only the component, root and local field
 * count to ViewDataBinding, keeping no view fields.
 */
package io.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.common.widget.state.StateView;
import io.common.widget.title.TitleView;

public abstract class LayoutRefreshViewBinding extends ViewDataBinding {
  public LayoutRefreshViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, StateView stateView,
      TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
