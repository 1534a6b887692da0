/*
 * Hilt entry point installed in the activity component. Calling inject fills the @Inject members
 * of the given FriendListActivity from that component's bindings.
 */
package app.userinfo.di;

import com.syravel.chat.module.info.FriendListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FriendListActivity.class
)
public interface FriendListActivityInjector {
  void inject(FriendListActivity friendListActivity);
}
