package app.core;

import com.syravel.chat.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import j.a.c.a;

/**
 * Entry point that injects App's fields. BaseApplication.onCreate calls it.
 */
@OriginatingElement(
    topLevelClass = App.class
)
@InstallIn(a.class)
@GeneratedEntryPoint
public interface AppInjector {
  void inject(App arg0);
}
