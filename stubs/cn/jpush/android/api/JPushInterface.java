/* Stand-in for the JPush Android client (cn.jiguang.sdk:jpush; not served): no push server is reachable here, so JPushInterface keeps its state locally (a registration id made on init) and JPushMessageReceiver hands on the broadcasts it is sent. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;
    private static BasicPushNotificationBuilder defaultBuilder;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean enable) { debug = enable; }

    /** Starts push for this device: a registration id is made once and kept. */
    public static void init(Context context) {
        SharedPreferences p = prefs(context);
        if (p.getString("registration_id", "").isEmpty()) {
            p.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 20)).apply();
        }
        p.edit().putBoolean("stopped", false).apply();
        if (debug) Log.d("JPush", "init, registration id " + getRegistrationID(context));
    }

    /** The id made by init, or "" before init. */
    public static String getRegistrationID(Context context) { return prefs(context).getString("registration_id", ""); }

    public static void stopPush(Context context) { prefs(context).edit().putBoolean("stopped", true).apply(); }

    public static boolean isPushStopped(Context context) { return prefs(context).getBoolean("stopped", false); }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) { defaultBuilder = builder; }
}
