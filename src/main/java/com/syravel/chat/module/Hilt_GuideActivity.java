/*
 * Gives GuideActivity an activity component that is created on first use, and fills
 * GuideActivity's injected members from it at the start of onCreate. getComponentManager builds
 * the manager, and generatedComponent and inject both reach the component through it.
 */
package com.syravel.chat.module;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for GuideActivity that attaches it to its activity component before base-class setup
 * runs.
 */
public abstract class Hilt_GuideActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile so that a manager written under the lock is seen fully built by threads that check it
   * without locking.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * The cast only succeeds when this instance is a GuideActivity.
   */
  public void inject() {
    ((GuideActivityInjector) generatedComponent()).inject((GuideActivity) UnsafeCasts.unsafeCast(this));
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Double-checked locking so the component manager is created only once.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A null here means Hilt offers no factory for this activity, so the base class's default
    // factory is returned instead.
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    // Injection comes before super.onCreate so the members are already set when the base class's
    // setup runs, including any fragments it restores.
    inject();
    super.onCreate(bundle);
  }
}
