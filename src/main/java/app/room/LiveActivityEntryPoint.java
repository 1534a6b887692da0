/*
 * Declares the Hilt entry point in the activity component that injects LiveActivity;
 * OriginatingElement ties the interface to that activity.
 */
package app.room;

import com.syravel.chat.module.room.LiveActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LiveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveActivityEntryPoint {
  void injectLiveActivity(LiveActivity activity);
}
