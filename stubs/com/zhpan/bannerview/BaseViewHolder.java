// Stand-in for BannerViewPager (com.zhpan.bannerview, not served): called members only, written from the callers.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one page's view. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Fills the page with its data; a holder that binds in its adapter's onBind leaves it empty. */
    public void bindData(T data, int position, int pageSize) {
    }
}
