// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.login.AreaCodeActivity;
import com.syravel.chat.module.login.BindPhoneActivity;
import com.syravel.chat.module.login.ChangeNewPasswordActivity;
import com.syravel.chat.module.login.ChangeOldPasswordActivity;
import com.syravel.chat.module.login.VerificationPhoneActivity;
import java.util.Map;

/**
 * The "login" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/ChangeOldPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeOldPasswordActivity.class, "/login/changeoldpasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/ChangeNewPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeNewPasswordActivity.class, "/login/changenewpasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/login/bindphoneactivity", "login", null, -1, -2147483648));
    atlas.put("/login/AreaCodeActivity", RouteMeta.build(RouteType.ACTIVITY, AreaCodeActivity.class, "/login/areacodeactivity", "login", null, -1, -2147483648));
    atlas.put("/login/VerificationPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationPhoneActivity.class, "/login/verificationphoneactivity", "login", null, -1, -2147483648));
  }
}
