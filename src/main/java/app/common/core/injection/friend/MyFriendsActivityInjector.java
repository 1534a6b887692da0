package app.common.core.injection.friend;

import com.syravel.chat.module.friend.MyFriendsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component; injectActivity fills MyFriendsActivity's injected members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MyFriendsActivity.class
)
public interface MyFriendsActivityInjector {
  void injectActivity(MyFriendsActivity myFriendsActivity);
}
