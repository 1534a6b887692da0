/*
 * Base class that hooks FriendRequestActivity into dependency injection. onCreate injects first
 * and only then calls the superclass's onCreate. Injection takes the component from an
 * ActivityComponentManager that getComponentManager builds on first use, and casts it to
 * FriendRequestActivityInjector. getDefaultViewModelProviderFactory uses the injection-aware
 * factory from DefaultViewModelFactories when it is non-null, and the inherited one otherwise.
 */
package com.syravel.chat.module.friend;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.common.core.injection.friend.FriendRequestActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FriendRequestActivity extends BaseFragmentActivity implements GeneratedComponentManager {
  /**
   * Assigned at most once, under componentManagerLock. Being volatile, any thread reading it as
   * non-null also sees the completed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The cast to FriendRequestActivity holds only when this object really is that subclass;
   * otherwise it throws ClassCastException.
   */
  public void inject() {
    ((FriendRequestActivityInjector) this.generatedComponent()).injectActivity(
        UnsafeCasts.unsafeCast((FriendRequestActivity) this));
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
    // Injecting before super.onCreate means injected members are ready during the superclass's
    // onCreate and anything it sets off.
    inject();
    super.onCreate(savedInstanceState);
  }
}
