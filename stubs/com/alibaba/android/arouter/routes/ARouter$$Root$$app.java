// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * The app's route groups, as arouter-compiler lists them for LogisticsCenter; RouteRegister
 * names this class to ARouter before init (the class scan finds no dex here).
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("dialog", ARouter$$Group$$dialog.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("friend", ARouter$$Group$$friend.class);
    routes.put("task", ARouter$$Group$$task.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("point", ARouter$$Group$$point.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("call", ARouter$$Group$$call.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("authentication", ARouter$$Group$$authentication.class);
    routes.put("camera", ARouter$$Group$$camera.class);
    routes.put("info", ARouter$$Group$$info.class);
  }
}
