/* Stand-in for a JPush Android client helper (not served; its real name is unknown, the callers name it h.c.a.l.a): d(context) reads the app key the manifest gives JPush (meta-data JPUSH_APPKEY). */
package h.c.a.l;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class a {
    private a() {}

    /** The JPUSH_APPKEY meta-data of the application, or "" when there is none. */
    public static String d(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            Object key = meta == null ? null : meta.get("JPUSH_APPKEY");
            return key == null ? "" : key.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
