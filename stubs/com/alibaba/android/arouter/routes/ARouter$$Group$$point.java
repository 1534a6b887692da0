// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.point.MyPointsActivity;
import com.syravel.chat.module.point.NewRecordActivity;
import com.syravel.chat.module.point.RecordFragment;
import java.util.Map;

/**
 * The "point" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$point implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/point/MyPointsActivity", RouteMeta.build(RouteType.ACTIVITY, MyPointsActivity.class, "/point/mypointsactivity", "point", null, -1, -2147483648));
    atlas.put("/point/RecordFragment", RouteMeta.build(RouteType.FRAGMENT, RecordFragment.class, "/point/recordfragment", "point", null, -1, -2147483648));
    atlas.put("/point/NewRecordActivity", RouteMeta.build(RouteType.ACTIVITY, NewRecordActivity.class, "/point/newrecordactivity", "point", null, -1, -2147483648));
  }
}
