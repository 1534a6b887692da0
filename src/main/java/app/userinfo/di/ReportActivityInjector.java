/*
 * Hilt entry point in the activity component. Calling inject fills the @Inject members of the
 * given ReportActivity from that component.
 */
package app.userinfo.di;

import com.syravel.chat.module.info.ReportActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ReportActivity.class
)
public interface ReportActivityInjector {
  void inject(ReportActivity reportActivity);
}
