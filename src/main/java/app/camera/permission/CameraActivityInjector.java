package app.camera.permission;

import com.syravel.chat.module.camera.CameraActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component; injectActivity fills CameraActivity's injected members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CameraActivity.class
)
public interface CameraActivityInjector {
  void injectActivity(CameraActivity cameraActivity);
}
