/*
 * Base class that hooks CameraActivity into dependency injection before its lifecycle starts.
 * onCreate calls inject and then the superclass's onCreate. inject reads the component from a
 * lazily created ActivityComponentManager and hands this activity to CameraActivityInjector. For
 * ViewModels, the injection-aware default factory is used when DefaultViewModelFactories returns
 * one; otherwise the inherited factory is used.
 */
package com.syravel.chat.module.camera;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.camera.permission.CameraActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CameraActivity extends BaseFragmentActivity implements GeneratedComponentManager {
  /**
   * Written only inside the synchronized block in getComponentManager. volatile makes the finished
   * manager visible to every thread that sees a non-null value.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Fails with ClassCastException if the component does not implement CameraActivityInjector, or
   * if this object is not a CameraActivity.
   */
  public void inject() {
    ((CameraActivityInjector) this.generatedComponent()).injectActivity(
        UnsafeCasts.unsafeCast((CameraActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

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
    // Runs before super.onCreate so that fields the superclass's onCreate may touch are already
    // injected.
    inject();
    super.onCreate(savedInstanceState);
  }
}
