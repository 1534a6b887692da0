/*
 * Base class that hooks MyFriendsActivity into dependency injection. onCreate injects the activity
 * before the superclass's onCreate runs. The component comes from an ActivityComponentManager that
 * getComponentManager creates lazily, and it is cast to MyFriendsActivityInjector.
 * getDefaultViewModelProviderFactory returns the injection-aware factory from
 * DefaultViewModelFactories when there is one, and the inherited factory otherwise.
 */
package com.syravel.chat.module.friend;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.syravel.chat.module.base.BaseFragmentActivity;

import app.common.core.injection.friend.MyFriendsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyFriendsActivity extends BaseFragmentActivity implements GeneratedComponentManager {
  /**
   * Only written inside getComponentManager's synchronized block. volatile lets any thread that
   * sees a non-null value also see the finished manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Fails with ClassCastException if the component does not implement MyFriendsActivityInjector,
   * or if this object is not a MyFriendsActivity.
   */
  public void inject() {
    ((MyFriendsActivityInjector) this.generatedComponent()).injectActivity(
        UnsafeCasts.unsafeCast((MyFriendsActivity) this));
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
    // This order matters: members must be injected before the superclass's onCreate runs, since
    // that code may already use them.
    inject();
    super.onCreate(savedInstanceState);
  }
}
