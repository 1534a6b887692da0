/*
 * Hilt entry point installed in the activity component. Calling inject fills the @Inject members
 * of the given ChangeOldPasswordActivity from the bindings of that component.
 */
package app.login;

import com.syravel.chat.module.login.ChangeOldPasswordActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ChangeOldPasswordActivity.class
)
public interface ChangeOldPasswordActivityInjector {
  void inject(ChangeOldPasswordActivity changeOldPasswordActivity);
}
