/*
 * Keeps one lazily built f_2 instance in a static field and passes its h() result to
 * CacheUtils.isAvailable.
 */
package app.cache;

import android.content.Context;

import p.a.a.f_2;

public class ProxyCacheManager {

    public static f_2 proxy;

    public static boolean isCacheAvailable(Context context) {

        return CacheUtils.isAvailable(getProxy(context).h());

    }

    public static f_2 getProxy(Context context) {
        // Built on first use, then reused by every later call whatever context it passes.
        if (proxy == null) {
            proxy = buildProxy(context);
        }
        return proxy;
    }

    public static f_2 buildProxy(Context context) {
        f_2.b builder = new f_2.b(context);
        // 512 MB
        builder.c(1024L * 1024L * 512L);
        return builder.a();
    }
}
