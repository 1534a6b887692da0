package app;

import com.syravel.chat.R;

/**
 * Layout id of the paging fragment.
 */
public final class LayoutIds {
  public static final int fragment_paging = R.layout.fragment_paging;
}
