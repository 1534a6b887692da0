/*
 * Hilt entry point installed in the activity component. Calling inject fills the @Inject members
 * of the given UserInfoActivity from that component's bindings.
 */
package app.userinfo.di;

import com.syravel.chat.module.info.UserInfoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserInfoActivity.class
)
public interface UserInfoActivityInjector {
  void inject(UserInfoActivity userInfoActivity);
}
