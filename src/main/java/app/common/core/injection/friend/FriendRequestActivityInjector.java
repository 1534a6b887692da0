package app.common.core.injection.friend;

import com.syravel.chat.module.friend.FriendRequestActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component; injectActivity fills FriendRequestActivity's injected members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FriendRequestActivity.class
)
public interface FriendRequestActivityInjector {
  void injectActivity(FriendRequestActivity friendRequestActivity);
}
