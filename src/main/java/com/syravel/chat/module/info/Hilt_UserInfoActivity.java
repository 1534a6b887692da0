/*
 * Base class for UserInfoActivity, generic over its binding type, that injects the activity during
 * creation. The constructor passes its int straight to BaseBindingAdaptActivity. onCreate calls
 * inject first, which fetches the component from the lazily built ActivityComponentManager, casts
 * it to UserInfoActivityInjector and injects the concrete activity.
 * getDefaultViewModelProviderFactory prefers the activity factory from DefaultViewModelFactories
 * and otherwise uses the superclass one.
 */
package com.syravel.chat.module.info;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.userinfo.di.UserInfoActivityInjector;

import io.common.base.BaseBindingAdaptActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UserInfoActivity<VB extends ViewDataBinding> extends BaseBindingAdaptActivity<VB> implements GeneratedComponentManager {
  /**
   * volatile so the unlocked read in getComponentManager never sees a half-built manager; it is
   * written only under componentLock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_UserInfoActivity(int i) {
    // The value is forwarded unchanged to BaseBindingAdaptActivity, so subclasses choose it.
    super(i);
  }

  public void inject() {
    ((UserInfoActivityInjector) generatedComponent()).inject((UserInfoActivity) UnsafeCasts.unsafeCast(this));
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
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    // Falls back to the superclass factory when no activity factory is available.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    // Injection precedes super.onCreate so fields are populated before base-class creation code
    // can read them.
    inject();
    super.onCreate(bundle);
  }
}
