package app.main.di;

import com.syravel.chat.module.main.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Installed on ActivityComponent.class like every activity entry point here; fragment entry points use FragmentComponent.class
 * instead.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = MainActivity.class
)
public interface MainActivityEntryPoint {
  void inject(MainActivity mainActivity);
}
