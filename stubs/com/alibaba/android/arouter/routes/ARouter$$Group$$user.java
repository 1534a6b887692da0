// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.mine.EditInfoActivity;
import com.syravel.chat.module.mine.EditUserInfoActivity;
import java.util.Map;

/**
 * The "user" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/EditUserInformationActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserInfoActivity.class, "/user/edituserinformationactivity", "user", null, -1, -2147483648));
    atlas.put("/user/EditInformationActivity", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/user/editinformationactivity", "user", null, -1, -2147483648));
  }
}
