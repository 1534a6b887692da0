package app.ids;

import com.syravel.chat.R;

/**
 * String resources the picker fragments show.
 */
public final class StringRes {

    /** Why the camera and microphone are asked for before recording. */
    public static final int permissionRationale = R.string.permission_camera;

    /** No app on the device can record a video. */
    public static final int noCameraTip = R.string.text_no_camera_tip;

    /** A recorded video shorter than the minimum; takes the minimum in seconds. */
    public static final int videoTooShortTip = R.string.text_video_too_short_tip;
}
