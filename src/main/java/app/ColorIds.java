package app;

import com.syravel.chat.R;

/**
 * Colour id of the paging fragment's refresh indicator.
 */
public final class ColorIds {
  public static final int colorPrimary = R.color.colorPrimary;
}
