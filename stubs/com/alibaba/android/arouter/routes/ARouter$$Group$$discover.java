// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.discover.NearListFragment;
import java.util.Map;

/**
 * The "discover" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discover/NearListFragment", RouteMeta.build(RouteType.FRAGMENT, NearListFragment.class, "/discover/nearlistfragment", "discover", null, -1, -2147483648));
  }
}
