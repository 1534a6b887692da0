// Stand-in for arouter-compiler's output (the annotation processor is not run in this build): the route table it generates from the app's @Route annotations.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syravel.chat.module.mine.MyGoldCoinActivity;
import com.syravel.chat.module.mine.MyGoldCoinFragment;
import com.syravel.chat.module.mine.TransactionsActivity;
import com.syravel.chat.module.mine.TransactionsFragment;
import com.syravel.chat.module.setting.FeedbackActivity;
import java.util.Map;

/**
 * The "mine" route group, in the form arouter-compiler gives it from the @Route annotations
 * (ARouter$$Root$$app lists the groups).
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/mine/feedbackactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/TransactionsActivity", RouteMeta.build(RouteType.ACTIVITY, TransactionsActivity.class, "/mine/transactionsactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyGoldCoinFragment", RouteMeta.build(RouteType.FRAGMENT, MyGoldCoinFragment.class, "/mine/mygoldcoinfragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/TransactionsFragment", RouteMeta.build(RouteType.FRAGMENT, TransactionsFragment.class, "/mine/transactionsfragment", "mine", null, -1, -2147483648));
    atlas.put("/mine/MyGoldCoinActivity", RouteMeta.build(RouteType.ACTIVITY, MyGoldCoinActivity.class, "/mine/mygoldcoinactivity", "mine", null, -1, -2147483648));
  }
}
