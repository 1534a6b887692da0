package app.rom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Float-window permission below API 23, where only some ROMs gate it behind their own settings.
 */
public class RomUtils {
    /**
     * True on ROMs that keep their own float-window switch (Flyme, MIUI).
     */
    public static boolean needsFloatPermission() {
        return FlymeDetector.isFlyme() || isMiui();
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(FlymeDetector.getSystemProperty("ro.miui.ui.version.name", ""));
    }

    /**
     * Opens the ROM's permission page for this app; on Flyme its security app, otherwise the app's
     * details screen, where the float-window switch sits on those ROMs.
     */
    public static void requestFloatPermission(Activity activity) {
        Intent intent;
        if (FlymeDetector.isFlyme()) {
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
