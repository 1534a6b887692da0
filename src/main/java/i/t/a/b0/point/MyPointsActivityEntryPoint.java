/*
 * Declares the Hilt entry point in the activity component through which MyPointsActivity is
 * injected; OriginatingElement links it to that activity class.
 */
package i.t.a.b0.point;

import com.syravel.chat.module.point.MyPointsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyPointsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MyPointsActivityEntryPoint {
  void injectMyPointsActivity(MyPointsActivity activity);
}
