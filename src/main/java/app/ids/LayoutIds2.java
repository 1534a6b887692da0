package app.ids;

import com.syravel.chat.R;

/**
 * Layout ids of the common module: the data-bound paging, refresh and image picker layouts and the
 * title view's layout.
 */
public final class LayoutIds2 {

    public static final int fragment_image_picker = R.layout.fragment_image_picker;
    public static final int fragment_paging = R.layout.fragment_paging;
    public static final int layout_refresh_view = R.layout.layout_refresh_view;
    public static final int paging_loading_layout = R.layout.paging_loading_layout;

    public static final int fragmentImagePicker = R.layout.fragment_image_picker;
    public static final int titleLayout = R.layout.title_layout;
}
