// Stand-in for the arouter-register Gradle plugin (a build tool, not run here): on a device the plugin names the route classes to LogisticsCenter at build time, or ARouter scans the app's dex for them; on the JVM there is no dex to scan, so the names are handed to ARouter's own route-map cache before ARouter.init reads it.
package com.alibaba.android.arouter.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.Arrays;
import java.util.HashSet;

public final class RouteRegister {
    private static final String PACKAGE = "com.alibaba.android.arouter.routes.";

    private RouteRegister() {
    }

    /** Call before ARouter.init: the app's route root and arouter-api's own (its interceptor and autowired services). */
    public static void register(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences.Editor cache = context.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit();
            cache.putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                    PACKAGE + "ARouter$$Root$$app",
                    PACKAGE + "ARouter$$Root$$arouterapi",
                    PACKAGE + "ARouter$$Providers$$arouterapi")));
            cache.putString("LAST_VERSION_NAME", info.versionName);
            cache.putInt("LAST_VERSION_CODE", info.versionCode);
            cache.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
