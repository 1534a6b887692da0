// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.friend.FriendRequestActivity;
import com.syravel.chat.module.friend.FriendRequestFragment;
import com.syravel.chat.module.friend.MyFriendsActivity;
import com.syravel.chat.module.friend.MyFriendsFragment;
import java.util.Map;

/**
 * The "friend" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$friend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/friend/MyFriendsFragment", RouteMeta.build(RouteType.FRAGMENT, MyFriendsFragment.class, "/friend/myfriendsfragment", "friend", null, -1, -2147483648));
    atlas.put("/friend/FriendRequestActivity", RouteMeta.build(RouteType.ACTIVITY, FriendRequestActivity.class, "/friend/friendrequestactivity", "friend", null, -1, -2147483648));
    atlas.put("/friend/FriendRequestFragment", RouteMeta.build(RouteType.FRAGMENT, FriendRequestFragment.class, "/friend/friendrequestfragment", "friend", null, -1, -2147483648));
    atlas.put("/friend/MyFriendsActivity", RouteMeta.build(RouteType.ACTIVITY, MyFriendsActivity.class, "/friend/myfriendsactivity", "friend", null, -1, -2147483648));
  }
}
