package app.core;

import com.syravel.chat.R;

/**
 * Layout ids of the paging list: the footer row is also its view type.
 */
public final class LayoutIds {
  public static final int pagingFooter = R.layout.paging_loading_layout;
}
