/*
 * Exposes the app icon and front-page banner drawable resource IDs as constants.
 */
package app.res;

import com.syravel.chat.R;

public final class DrawableIds {

    public static final int iconResId = R.drawable.ic_app;
    public static final int bannerResId = R.drawable.front_page_image;

}
