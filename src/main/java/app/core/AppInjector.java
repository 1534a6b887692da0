/*
 * Entry point on the application component that fills App's injected fields.
 */
package app.core;

import com.syravel.chat.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ApplicationComponent;

@OriginatingElement(
    topLevelClass = App.class
)
@InstallIn(ApplicationComponent.class)
@GeneratedEntryPoint
public interface AppInjector {
  /**
   * BaseApplication.onCreate calls this before super.onCreate.
   */
  void inject(App arg0);
}
