package app.camera.permission;

import com.syravel.chat.module.camera.CameraFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the fragment component; injectFragment fills CameraFragment's injected members.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CameraFragment.class
)
public interface CameraFragmentInjector {
  void injectFragment(CameraFragment cameraFragment);
}
