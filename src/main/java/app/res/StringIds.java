/*
 * Exposes the permission guide dialog's title and message string resource IDs.
 */
package app.res;

import com.syravel.chat.R;

public final class StringIds {

    public static final int titleResId = R.string.permission_guide_dialog_title;
    public static final int messageResId = R.string.permission_guide_dialog_message;

}
