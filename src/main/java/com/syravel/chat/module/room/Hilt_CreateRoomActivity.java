/*
 * Gives CreateRoomActivity a component that is built lazily, and injects the activity before the
 * base activity's onCreate runs. Both generatedComponent and inject go through componentManager,
 * which creates the manager only once. getDefaultViewModelProviderFactory uses the component's
 * factory and falls back to the superclass factory when that is null.
 */
package com.syravel.chat.module.room;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.room.CreateRoomActivityEntryPoint;

import io.common.base.BaseBindingAdaptActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CreateRoomActivity<VB extends ViewDataBinding> extends BaseBindingAdaptActivity<VB> implements GeneratedComponentManager {
  /**
   * volatile so a thread that skips the lock in componentManager still sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * contentLayoutId is passed unchanged to BaseBindingAdaptActivity.
   */
  public Hilt_CreateRoomActivity(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection must come before super.onCreate so injected fields are set before base-class setup
    // runs.
    inject();
    super.onCreate(savedInstanceState);
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check under the lock limits createComponentManager to one call even when
      // threads race.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    CreateRoomActivityEntryPoint entryPoint = (CreateRoomActivityEntryPoint) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    entryPoint.injectCreateRoomActivity((CreateRoomActivity) this);
  }
}
