// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.info.FriendListActivity;
import com.syravel.chat.module.info.ReportActivity;
import com.syravel.chat.module.info.UserInfoActivity;
import java.util.Map;

/**
 * The "info" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$info implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/info/FriendListActivity", RouteMeta.build(RouteType.ACTIVITY, FriendListActivity.class, "/info/friendlistactivity", "info", null, -1, -2147483648));
    atlas.put("/info/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/info/reportactivity", "info", null, -1, -2147483648));
    atlas.put("/info/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/info/userinfoactivity", "info", null, -1, -2147483648));
  }
}
