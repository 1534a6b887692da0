/*
 * Declares the abstract binding base for a transactions screen; its constructor receives four
 * views in a fixed order but keeps none, forwarding only component, root and field count.
 */
package com.syravel.chat.databinding;

import android.view.View;

public abstract class ActivityTransactionsV2Binding extends androidx.databinding.ViewDataBinding {

    public ActivityTransactionsV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , io.common.widget.state.StateView stateView
        , com.qmuiteam.qmui.widget.QMUITopBar title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
