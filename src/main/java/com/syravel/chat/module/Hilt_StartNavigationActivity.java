package com.syravel.chat.module;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for StartNavigationActivity: lazily builds its component manager; the login fragments it
 * hosts get their components from it. The activity itself has no injected fields.
 */
public abstract class Hilt_StartNavigationActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** StartNavigationActivity has no injected members, so there is nothing to fill. */
  public void inject() {
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  /**
   * The volatile field lets later reads skip the lock. The second check under the lock keeps
   * concurrent first calls from creating two managers.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory =
        DefaultViewModelFactories.getActivityFactory(
            this);
    if (defaultFactory != null) {
      return defaultFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Kept before super.onCreate so fields are injected before the superclass's onCreate runs.
    inject();
    super.onCreate(savedInstanceState);
  }
}
