/*
 * Declares the Hilt entry point in the activity component through which AboutUsActivity is
 * injected; OriginatingElement links it to that activity class.
 */
package i.t.a.b0.setting;

import com.syravel.chat.module.setting.AboutUsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AboutUsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AboutUsActivityEntryPoint {
  void injectAboutUsActivity(AboutUsActivity activity);
}
