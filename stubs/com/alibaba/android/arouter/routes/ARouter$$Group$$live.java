// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.room.CoverListActivity;
import com.syravel.chat.module.room.CoverListFragment;
import com.syravel.chat.module.room.CreateRoomActivity;
import com.syravel.chat.module.room.LiveActivity;
import com.syravel.chat.module.room.VoiceLiveFragment;
import java.util.Map;

/**
 * The "live" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/CoverListActivity", RouteMeta.build(RouteType.ACTIVITY, CoverListActivity.class, "/live/coverlistactivity", "live", null, -1, -2147483648));
    atlas.put("/live/CreateRoomActivity", RouteMeta.build(RouteType.ACTIVITY, CreateRoomActivity.class, "/live/createroomactivity", "live", null, -1, -2147483648));
    atlas.put("/live/CoverListFragment", RouteMeta.build(RouteType.FRAGMENT, CoverListFragment.class, "/live/coverlistfragment", "live", null, -1, -2147483648));
    atlas.put("/live/LiveActivity", RouteMeta.build(RouteType.ACTIVITY, LiveActivity.class, "/live/liveactivity", "live", null, -1, -2147483648));
    atlas.put("/live/VoiceLiveFragment", RouteMeta.build(RouteType.FRAGMENT, VoiceLiveFragment.class, "/live/voicelivefragment", "live", null, -1, -2147483648));
  }
}
