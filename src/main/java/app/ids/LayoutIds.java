package app.ids;

import com.syravel.chat.R;

/**
 * Static final ints are copied into callers at compile time; recompile them after changing values.
 */
public final class LayoutIds {

    public static final int layoutRef = 2130968606;

    /**
     * The picker fragments share the image picker's layout.
     */
    public static final int imagePicker = R.layout.fragment_image_picker;
}
