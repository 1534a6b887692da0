package app.main.di;

import com.syravel.chat.module.main.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.b.a.a;

/**
 * Installed on a.class like every activity entry point here; fragment entry points use d.class
 * instead.
 */
@GeneratedEntryPoint
@InstallIn(a.class)
@OriginatingElement(
        topLevelClass = MainActivity.class
)
public interface MainActivityEntryPoint {
  void inject(MainActivity mainActivity);
}
