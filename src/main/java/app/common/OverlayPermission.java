/*
 * Reports whether the app may draw windows over other apps. It uses the public settings check on
 * API 23 and later and a reflective AppOpsManager query on older releases.
 */
package app.common;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class OverlayPermission {

	/**
	 * 判断是否允许在其他应用之上弹出窗口
	 * 需要在AndroidManifest.xml中加入权限 android:name=android.permission.SYSTEM_ALERT_WINDOW
	 *
	 * @return true表示已经开启
	 */
	public static boolean canDrawOverlay(Context activity) {
		if (Build.VERSION.SDK_INT >= 23) {
			return Settings.canDrawOverlays(activity);
		} else {
			return checkOverlayOp(activity);
		}
	}


	/**
	 * 通过Android系统的AppOpsManager机制查询控制该权限
	 */
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	public static boolean checkOverlayOp(Context context) {
		try {
			AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			// 24 是 AppOpsManager.OP_SYSTEM_ALERT_WINDOW
			Class cls = AppOpsManager.class;
			// The method is looked up by name at run time; any failure in lookup or invocation
			// lands in the catch and reads as not allowed.
			Method method = cls.getMethod("checkOp", int.class, int.class, String.class);
			int mode = (int) method
					.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getApplicationContext().getPackageName());
			// Only MODE_ALLOWED counts; ignored, errored and default modes all give false.
			return (AppOpsManager.MODE_ALLOWED == mode);
		} catch (Exception ignored) {
		}
		return false;
	}

}
