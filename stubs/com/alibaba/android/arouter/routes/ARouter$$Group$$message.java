// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.message.BlockListFragment;
import com.syravel.chat.module.message.BlockedListActivity;
import com.syravel.chat.module.message.ConversationSettingActivity;
import com.syravel.chat.module.message.MessageSettingActivity;
import java.util.Map;

/**
 * The "message" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/MessageSettingActivity", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/message/messagesettingactivity", "message", null, -1, -2147483648));
    atlas.put("/message/ConversationSettingActivity", RouteMeta.build(RouteType.ACTIVITY, ConversationSettingActivity.class, "/message/conversationsettingactivity", "message", null, -1, -2147483648));
    atlas.put("/message/BlockListFragment", RouteMeta.build(RouteType.FRAGMENT, BlockListFragment.class, "/message/blocklistfragment", "message", null, -1, -2147483648));
    atlas.put("/message/BlockedListActivity", RouteMeta.build(RouteType.ACTIVITY, BlockedListActivity.class, "/message/blockedlistactivity", "message", null, -1, -2147483648));
  }
}
