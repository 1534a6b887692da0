/*
 * Hilt entry point installed in the activity component. Calling inject fills the @Inject members
 * of the given BindPhoneActivity from that component's bindings.
 */
package app.login;

import com.syravel.chat.module.login.BindPhoneActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BindPhoneActivity.class
)
public interface BindPhoneActivityInjector {
  void inject(BindPhoneActivity bindPhoneActivity);
}
