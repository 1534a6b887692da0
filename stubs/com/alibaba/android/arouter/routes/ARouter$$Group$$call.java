// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.call.CallDetailedActivity;
import com.syravel.chat.module.call.CallLogActivity;
import com.syravel.chat.module.call.CallLogFragment;
import com.syravel.chat.module.call.VideoActivity;
import com.syravel.chat.module.call.VoiceActivity;
import java.util.Map;

/**
 * The "call" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$call implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/call/VoiceActivity", RouteMeta.build(RouteType.ACTIVITY, VoiceActivity.class, "/call/voiceactivity", "call", null, -1, -2147483648));
    atlas.put("/call/CallLogFragment", RouteMeta.build(RouteType.FRAGMENT, CallLogFragment.class, "/call/calllogfragment", "call", null, -1, -2147483648));
    atlas.put("/call/DIALOG_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, CallDetailedActivity.class, "/call/dialog_activity", "call", null, -1, -2147483648));
    atlas.put("/call/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/call/videoactivity", "call", null, -1, -2147483648));
    atlas.put("/call/CallLogActivity", RouteMeta.build(RouteType.ACTIVITY, CallLogActivity.class, "/call/calllogactivity", "call", null, -1, -2147483648));
  }
}
