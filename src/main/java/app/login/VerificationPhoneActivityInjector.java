/*
 * Hilt entry point installed in the activity component. Calling inject fills the @Inject members
 * of the given VerificationPhoneActivity from the bindings of that component.
 */
package app.login;

import com.syravel.chat.module.login.VerificationPhoneActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = VerificationPhoneActivity.class
)
public interface VerificationPhoneActivityInjector {
  void inject(VerificationPhoneActivity verificationPhoneActivity);
}
