/*
 * Declares the Hilt entry point in the activity component through which NewRecordActivity is
 * injected; OriginatingElement links it to that activity class.
 */
package i.t.a.b0.point;

import com.syravel.chat.module.point.NewRecordActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NewRecordActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewRecordActivityEntryPoint {
  void injectNewRecordActivity(NewRecordActivity activity);
}
